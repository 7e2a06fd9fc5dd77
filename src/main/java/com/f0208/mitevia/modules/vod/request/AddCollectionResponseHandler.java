/*
 * Handles the reply to an add-to-collection request sent by CollectionClient. A transport error or
 * an unparsable body reports a fixed connection-failure message. A success status passes the
 * parsed BaseResp to the caller. Any other status is first dispatched through ResponseHandler and
 * then reported with the server's message. Every callback hands back the caller's tag.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

class AddCollectionResponseHandler extends ResponseCallback<String> {
    final CollectionApi.CollectionCallback callback;
    final Object tag;
    final CollectionClient service;

    AddCollectionResponseHandler(CollectionClient service, ResponseParser parser, CollectionApi.CollectionCallback collectionCallback, Object tag) {
        super(parser);
        this.service = service;
        this.callback = collectionCallback;
        this.tag = tag;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Every transport error gets the same fixed text; the exception itself is not passed on.
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp respData = ResponseHandler.parseReply(response, new AddCollectionTypeToken(this).getType());
        // An empty body, or one that is not JSON, fails like the request.
        if (respData == null) {
            onError(null, null, id);
        } else if (respData.isSuccess()) {
            callback.onSuccess(tag, respData);
        } else {
            ResponseHandler.dispatchResponse(respData);
            callback.onFailure(tag, respData.getMsg());
        }
    }

}
