package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoTypeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;

import b.d.a.a.b.c_2;
import b.d.a.a.b.d_2;
import okhttp3.Call;

/**
 * Parses the by-type response. A failed status goes to the shared dispatcher, then to onFailure
 * with the server message.
 */
class VideoTypeResponseHandler extends c_2<String> {
    final VideoListApi.VideoListCallback callback;
    final Object tag;
    final VideoListClient client;

    VideoTypeResponseHandler(VideoListClient client, d_2 callback, VideoListApi.VideoListCallback videoCallback, Object tag) {
        super(callback);
        this.client = client;
        this.callback = videoCallback;
        this.tag = tag;
    }

    @Override
    public void a(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
    }

    @Override
    public void a(String response, int id) {
        BaseResp<VideoTypeResp> respData = com.f0208.mitevia.network.ResponseHandler.parseReply(response, new VideoTypeTypeToken(this).getType());
        // An empty body, or one that is not JSON, fails like the request.
        if (respData == null) {
            a(null, null, id);
        } else if (!respData.isSuccess()) {
            com.f0208.mitevia.network.ResponseHandler.dispatchResponse(respData);
            callback.onFailure(tag, respData.getMsg());
        } else {
            callback.onSuccess(tag, respData.getData());
        }
    }

}
