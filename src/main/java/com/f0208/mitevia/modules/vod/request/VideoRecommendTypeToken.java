/*
 * Captures BaseResp<VideoListResp> so that Gson, through getType(), parses the recommendation
 * reply's data as a VideoListResp.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoRecommendTypeToken extends TypeToken<BaseResp<VideoListResp>> {
    final VideoRecommendResponseHandler handler;

    VideoRecommendTypeToken(VideoRecommendResponseHandler handler) {
        this.handler = handler;
    }
}
