/*
 * Handles the topic video list reply for TopicActivity. onResponse pulls the array at data.list
 * from the JSON body, decodes it with Gson using VideoListTypeToken's type and passes the list to
 * showVideos. A transport failure shows a server-error toast, and any exception while parsing or
 * showing shows a data-parse-error toast.
 */
package com.mitevia.modules.topic;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

class TopicListCallback extends ResponseCallback<String> {
    final TopicActivity activity;

    TopicListCallback(TopicActivity topicActivity, ResponseParser parser) {
        super(parser);
        this.activity = topicActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception, int id) {
        ToastUtil.show(this.activity, "服务器错误", R.drawable.notification);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // A missing data or list key, or a body that is not an object, throws and lands in the
            // catch below.
            JsonArray jsonArray = new JsonParser().parse(response).getAsJsonObject().get("data").getAsJsonObject().get("list").getAsJsonArray();
            ArrayList list = new Gson().fromJson(jsonArray, new VideoListTypeToken(this).getType());
            this.activity.showVideos(list);
        }
        catch (Exception e) {
            ToastUtil.show(this.activity, "数据解析出错", R.drawable.notification);
        }
    }
}
