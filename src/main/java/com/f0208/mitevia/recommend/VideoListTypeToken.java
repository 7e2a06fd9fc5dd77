/*
 * Subclasses TypeToken so the generic type BaseResp<VideoListResp> survives erasure and Gson can
 * deserialize the list response into it.
 */
package com.f0208.mitevia.recommend;

import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class VideoListTypeToken extends TypeToken<BaseResp<VideoListResp>> {
    final VideoListCallback callback;

    VideoListTypeToken(VideoListCallback callback){
        this.callback=callback;
    }
}
