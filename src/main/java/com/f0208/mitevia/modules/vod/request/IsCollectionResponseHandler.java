/*
 * Handles the reply to a collection check. Connection errors and unparsable bodies report a fixed
 * failure message. A failed status is dispatched through ResponseHandler and then reported with
 * the server's message. On success the raw text is parsed a second time to learn whether the video
 * is collected. That answer is carried by whether onSuccess receives the response or null.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

class IsCollectionResponseHandler extends ResponseCallback<String> {
    final CollectionApi.CollectionCallback callback;
    final Object tag;
    final CollectionClient service;

    IsCollectionResponseHandler(CollectionClient service, ResponseParser parser, CollectionApi.CollectionCallback collectionCallback, Object tag) {
        super(parser);
        this.service = service;
        this.callback = collectionCallback;
        this.tag = tag;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp respData = ResponseHandler.parseReply(response, new IsCollectionTypeToken(this).getType());
        // An empty body, or one that is not JSON, fails like the request.
        if (respData == null) {
            onError(null, null, id);
        } else if (respData.isSuccess()) {
            // The flag is read from the raw JSON tree at data.isCollection; if either key is
            // absent, get returns null and the chained call throws.
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            boolean isCollection = jsonObject.get("data").getAsJsonObject().get("isCollection").getAsBoolean();
            if (isCollection) {
                callback.onSuccess(tag, respData);
            } else {
                callback.onSuccess(tag, null);
            }
        } else {
            ResponseHandler.dispatchResponse(respData);
            callback.onFailure(tag, respData.getMsg());
        }
    }

}
