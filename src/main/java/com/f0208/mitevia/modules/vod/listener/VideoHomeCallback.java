/*
 * Progress listener that is handed the loaded home blocks together with an untyped flag object.
 */
package com.f0208.mitevia.modules.vod.listener;

import com.f0208.mitevia.network.ProgressListener;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;

import java.util.List;

public interface VideoHomeCallback extends ProgressListener {

    void onHomeLoaded(List<VideoHomeItem> data, Object flag);

}
