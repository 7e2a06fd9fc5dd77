/*
 * Subclasses TypeToken so Gson can read the full generic type BaseResp<VideoHomeResp> at runtime,
 * as VideoHomeCallback needs.
 */
package com.mitevia.modules.topic;

import com.f0208.mitevia.modules.vod.entity.VideoHomeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoHomeTypeToken extends TypeToken<BaseResp<VideoHomeResp>> {
    final VideoHomeCallback outer;

    VideoHomeTypeToken(VideoHomeCallback videoHomeCallback) {
        this.outer = videoHomeCallback;
    }
}
