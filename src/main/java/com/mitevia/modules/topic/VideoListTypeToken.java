/*
 * Captures the generic type ArrayList<Video> for Gson at runtime and keeps the TopicListCallback
 * it was created for.
 */
package com.mitevia.modules.topic;

import com.f0208.mitevia.modules.vod.entity.Video;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VideoListTypeToken extends TypeToken<ArrayList<Video>> {

    final TopicListCallback callback;

    VideoListTypeToken(TopicListCallback callback) {
        this.callback = callback;
    }
}
