/*
 * Captures BaseResp<VideoHomeResp> so that handleResponse can have Gson parse the module reply
 * with typed data.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoHomeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoModuleTypeToken extends TypeToken<BaseResp<VideoHomeResp>> {
    final VideoModuleClient client;

    VideoModuleTypeToken(VideoModuleClient client) {
        this.client = client;
    }
}
