/*
 * Contract for loading one video's details and its recommendations. Both calls are asynchronous
 * and answer through a VideoDetailCallback that returns the caller's tag with a BaseResp or an
 * error.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoDetailReq;
import com.f0208.mitevia.modules.vod.entity.VideoRecommendReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;

public interface VideoDetailApi {

    void fetchDetail(Object tag, VideoDetailReq req, VideoDetailCallback callback);

    void fetchRecommend(Object tag, VideoRecommendReq req, VideoDetailCallback callback);

    interface VideoDetailCallback {
        void onSuccess(Object tag, BaseResp resp);

        void onFailure(Object tag, Object error);
    }
}
