/*
 * Progress listener that receives two separate results for a video page: its detail response and a
 * list of recommended videos.
 */
package com.f0208.mitevia.modules.vod.listener;

import com.f0208.mitevia.network.ProgressListener;
import com.f0208.mitevia.modules.vod.entity.VideoDetailResp;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;

public interface VideoDetailCallback extends ProgressListener {

    void onDetailLoaded(VideoDetailResp detail);

    void onRecommendLoaded(VideoListResp list);

}
