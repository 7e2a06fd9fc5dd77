/*
 * Captures BaseResp<VideoListResp> so that Gson, through getType(), fills the data field as a
 * VideoListResp rather than a generic map.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoListTypeToken extends TypeToken<BaseResp<VideoListResp>> {
    final VideoListResponseHandler handler;

    VideoListTypeToken(VideoListResponseHandler handler) {
        this.handler = handler;
    }
}
