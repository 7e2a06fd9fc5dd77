/*
 * Presenter contract, bound to a VideoDetailCallback view via setView, for loading a video's
 * detail and its recommended videos.
 */
package com.f0208.mitevia.modules.vod.presenter;

import com.f0208.mitevia.modules.vod.listener.VideoDetailCallback;
import com.f0208.mitevia.network.ResultCallback;
import com.f0208.mitevia.modules.vod.entity.VideoDetailReq;
import com.f0208.mitevia.modules.vod.entity.VideoRecommendReq;

public interface VideoDetailPresenter extends ResultCallback<VideoDetailCallback> {

    void loadDetail(VideoDetailReq request);

    void loadRecommend(VideoRecommendReq request);

}
