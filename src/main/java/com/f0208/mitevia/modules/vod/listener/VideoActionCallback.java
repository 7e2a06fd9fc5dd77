package com.f0208.mitevia.modules.vod.listener;

import com.f0208.mitevia.network.ProgressListener;

/**
 * Outcome, favourite state and free-form messages for an action each have their own method.
 */
public interface VideoActionCallback extends ProgressListener {

	void onSuccess(String message);

	void onFailure(String message);

	void onCollectionChecked(boolean collected);

	void onMessage(String message);

}
