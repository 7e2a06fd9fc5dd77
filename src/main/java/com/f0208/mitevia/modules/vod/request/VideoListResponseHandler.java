/*
 * Handles a video-list reply by parsing it as BaseResp<VideoListResp>. An unparsable body is
 * treated as a connection error. A failed status is dispatched through ResponseHandler and
 * reported with the server's message. On success only the inner data object, not the envelope, is
 * passed to onSuccess.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;
import com.f0208.mitevia.network.ResponseHandler;

class VideoListResponseHandler extends ResponseCallback<String> {
    final VideoListApi.VideoListCallback callback;
    final Object tag;
    final VideoListClient client;

    VideoListResponseHandler(VideoListClient client, ResponseParser parser, VideoListApi.VideoListCallback videoCallback, Object tag) {
        super(parser);
        this.client = client;
        this.callback = videoCallback;
        this.tag = tag;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp<VideoListResp> respData = ResponseHandler.parseReply(response, new VideoListTypeToken(this).getType());
        // An empty body, or one that is not JSON, fails like the request.
        if (respData == null) {
            onError(null, null, id);
        } else if (!respData.isSuccess()) {
            ResponseHandler.dispatchResponse(respData);
            callback.onFailure(tag, respData.getMsg());
        } else {
            // The callback takes a BaseResp, so handing it getData() means VideoListResp is itself
            // a BaseResp; callers get the inner object.
            callback.onSuccess(tag, respData.getData());
        }
    }

}
