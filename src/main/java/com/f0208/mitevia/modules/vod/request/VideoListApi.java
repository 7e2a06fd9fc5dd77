/*
 * Contract for fetching videos from a request bean and for fetching the videos of one given type.
 * Both calls answer asynchronously through a VideoListCallback with the caller's tag.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoListReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;

public interface VideoListApi {

    void fetchVideoList(Object tag, VideoListReq request, VideoListCallback callback);

    void fetchVideosByType(Object tag, String videoType, VideoListCallback callback);

    interface VideoListCallback {
        void onSuccess(Object tag, BaseResp resp);
        void onFailure(Object tag, Object error);
    }
}
