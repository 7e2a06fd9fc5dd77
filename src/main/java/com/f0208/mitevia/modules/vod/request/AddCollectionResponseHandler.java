package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;

import b.d.a.a.b.c_2;
import b.d.a.a.b.d_2;
import okhttp3.Call;

/**
 * Handles the add-favourite response. Success passes the whole response on; failure is dispatched
 * first, then sent to onFailure with the message.
 */
class AddCollectionResponseHandler extends c_2<String> {
    final CollectionApi.CollectionCallback callback;
    final Object tag;
    final CollectionClient service;

    AddCollectionResponseHandler(CollectionClient service, d_2 callback, CollectionApi.CollectionCallback collectionCallback, Object tag) {
        super(callback);
        this.service = service;
        this.callback = collectionCallback;
        this.tag = tag;
    }

    @Override
    public void a(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void a(String response, int id) {
        BaseResp respData = ResponseHandler.parseReply(response, new AddCollectionTypeToken(this).getType());
        // An empty body, or one that is not JSON, fails like the request.
        if (respData == null) {
            a(null, null, id);
        } else if (respData.isSuccess()) {
            callback.onSuccess(tag, respData);
        } else {
            ResponseHandler.dispatchResponse(respData);
            callback.onFailure(tag, respData.getMsg());
        }
    }

}
