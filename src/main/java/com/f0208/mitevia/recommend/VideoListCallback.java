/*
 * Handles the server reply to the recommended-video list request for a RecommendFragment. A
 * network error shows a warning toast. A reply whose success flag is true is parsed into the
 * fragment's videos, and then its cover images are bound. Any other reply shows the server's msg
 * text.
 */
package com.f0208.mitevia.recommend;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

import okhttp3.Call;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class VideoListCallback extends ResponseCallback<String> {
    final RecommendFragment host;

    VideoListCallback(RecommendFragment host, ResponseParser parser) {
        super(parser);
        this.host=host;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.show(
                host.getContext(),
                "连接服务器失败！",
                R.mipmap.ic_notify_warning
        );
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JsonElement jsonResp = new JsonParser().parse(response);
            JsonObject objectResp = jsonResp.getAsJsonObject();
            JsonElement jeSuccess = objectResp.get("success");
            // A missing success field leaves jeSuccess null, so this call throws and the catch
            // below shows the parse-error toast.
            if (jeSuccess.getAsBoolean()) {
                // The type token keeps the full generic type, so Gson builds BaseResp with typed
                // VideoListResp data rather than raw maps.
                BaseResp<VideoListResp> listResp = new Gson().fromJson(response, new VideoListTypeToken(this).getType());
                host.videos = listResp.getData().getList();
                host.bindCoverImages();
            } else {
                ToastUtil.show(
                        host.getContext(),
                        new JsonParser().parse(response).getAsJsonObject().get("msg").getAsString(),
                        R.mipmap.ic_notify_success
                );
            }
        } catch (Exception e) {
            ToastUtil.show(host.getContext(), "数据解析错误", R.mipmap.ic_notify_warning);
        }
    }
}
