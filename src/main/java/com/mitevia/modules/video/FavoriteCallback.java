/*
 * Handles the server reply to a favorite request: parses it as BaseResp, reports success and
 * refreshes the collected state through checkCollection, and passes failures to ResponseHandler.
 */
package com.mitevia.modules.video;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

class FavoriteCallback extends ResponseCallback<String> {
    final VodDetailsActivity activity;

    FavoriteCallback(VodDetailsActivity activity, ResponseParser parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exc, int id) {
        // Network failures are shown through the activity's onError message path.
        this.activity.onError("链接服务器失败！");
    }

    @Override
    public void onResponse(String response, int id) {
        // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
        BaseResp baseResp = new Gson().fromJson(response, new BaseRespTypeToken(this).getType());
        if (baseResp.isSuccess()) {
            this.activity.onError("已取消收藏！");
            this.activity.checkCollection();
            return;
        }
        ResponseHandler.dispatchResponse(baseResp);
    }
}
