package com.mitevia.modules.video;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

/**
 * Handles the server reply to removing a favorite.
 */
class FavoriteCallback extends b.d.a.a.b.c_2<String> {
    final VodDetailsActivity activity;

    FavoriteCallback(VodDetailsActivity activity, b.d.a.a.b.d_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void a(okhttp3.Call call, Exception exc, int id) {
        this.activity.onError("链接服务器失败！");
    }

    @Override
    public void a(String response, int id) {
        // On success the message is shown and the collection state is checked again; any other
        // reply goes to ResponseHandler.
        BaseResp baseResp = new Gson().fromJson(response, new BaseRespTypeToken(this).getType());
        if (baseResp.isSuccess()) {
            this.activity.onError("已取消收藏！");
            this.activity.checkCollection();
            return;
        }
        ResponseHandler.dispatchResponse(baseResp);
    }
}
