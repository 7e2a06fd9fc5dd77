/*
 * Handles the recommendation reply. The raw text is cleaned with ResponseHandler.cleanJson, parsed
 * as BaseResp<VideoListResp> and passed whole to onSuccess. Connection errors report a fixed
 * message through onFailure, and parse exceptions report their message.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

class VideoRecommendResponseHandler extends ResponseCallback<String> {
    final VideoDetailApi.VideoDetailCallback callback;
    final Object tag;
    final VideoDetailRepository service;

    VideoRecommendResponseHandler(VideoDetailRepository service, ResponseParser parser, VideoDetailApi.VideoDetailCallback videoDetailCallback, Object tag) {
        super(parser);
        this.service = service;
        this.callback = videoDetailCallback;
        this.tag = tag;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            String newjson = ResponseHandler.cleanJson(response);
            Gson gson = new Gson();
            BaseResp respData = gson.fromJson(newjson, new VideoRecommendTypeToken(this).getType());
            // A failed status is dispatched but still ends in onSuccess, so callers have to check
            // isSuccess on the response they receive.
            if (!respData.isSuccess()) {
                ResponseHandler.dispatchResponse(respData);
            }
            callback.onSuccess(tag, respData);

        } catch (Exception e) {
            callback.onFailure(tag, e.getMessage());
        }
    }
}
