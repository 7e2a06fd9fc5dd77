/*
 * Progress listener with one method for a loaded video list and another for the filter options
 * held in VideoTypeResp.
 */
package com.f0208.mitevia.modules.vod.listener;

import com.f0208.mitevia.network.ProgressListener;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoTypeResp;

public interface VideoListCallback extends ProgressListener {

	void onListLoaded(VideoListResp data);

	void onTypeLoaded(VideoTypeResp data);

}
