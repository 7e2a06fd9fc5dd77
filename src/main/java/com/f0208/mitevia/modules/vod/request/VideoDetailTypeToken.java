/*
 * Captures BaseResp<String> so Gson, through getType(), keeps the detail reply's data field as a
 * raw string.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoDetailTypeToken extends TypeToken<BaseResp<String>> {
    final VideoDetailResponseHandler handler;

    VideoDetailTypeToken(VideoDetailResponseHandler handler) {
        this.handler = handler;
    }
}
