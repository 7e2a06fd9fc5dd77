/*
 * Receives the module list for TopicFragment. onResponse decodes the body into
 * BaseResp<VideoHomeResp> through VideoHomeTypeToken, stores the video list in fragment.items and
 * calls bindModules. Network errors show a server-error toast. Exceptions from decoding or from
 * binding the tiles show a data-parse-error toast.
 */
package com.mitevia.modules.topic;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.modules.vod.entity.VideoHomeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

class VideoHomeCallback extends ResponseCallback<String> {
    final TopicFragment fragment;

    VideoHomeCallback(TopicFragment topicFragment, ResponseParser parser) {
        super(parser);
        this.fragment = topicFragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception, int id) {
        ToastUtil.show(this.fragment.getContext(), "服务器错误", R.drawable.notification);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            BaseResp<VideoHomeResp> baseResp = new Gson().fromJson(response, new VideoHomeTypeToken(this).getType());
            // An unsuccessful response goes to ResponseHandler.dispatchResponse and leaves items
            // as it was.
            if (!baseResp.isSuccess()) {
                ResponseHandler.dispatchResponse(baseResp);
                return;
            }
            // items must be assigned before bindModules runs, since that method and later onClick
            // calls read it.
            this.fragment.items = baseResp.getData().getVideoList();
            this.fragment.bindModules();
        }
        catch (Exception e) {
            ToastUtil.show(this.fragment.getContext(), "数据解析出错", R.drawable.notification);
        }
    }
}
