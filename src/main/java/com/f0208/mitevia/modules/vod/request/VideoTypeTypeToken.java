/*
 * Captures BaseResp<VideoTypeResp> so that Gson, through getType(), fills the data field as a
 * VideoTypeResp.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoTypeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoTypeTypeToken extends TypeToken<BaseResp<VideoTypeResp>> {
    final VideoTypeResponseHandler handler;

    VideoTypeTypeToken(VideoTypeResponseHandler handler) {
        this.handler = handler;
    }
}
