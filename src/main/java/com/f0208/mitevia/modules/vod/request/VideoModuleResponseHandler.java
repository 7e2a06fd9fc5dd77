/*
 * Receives the module reply for one fetch and hands it to VideoModuleClient.handleResponse. If
 * that throws, it saves this call's state on the client and schedules message 1 after 20000 ms for
 * the delayed retry. On a connection error it reports failure and, for page 1, replays the cached
 * text with id -1.
 */
package com.f0208.mitevia.modules.vod.request;

import android.os.Message;

import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

class VideoModuleResponseHandler extends ResponseCallback<String> {
    final VideoModuleApi.VideoModuleCallback callback;
    final Object tag;
    final VideoModuleClient client;
    final VideoModuleReq request;

    VideoModuleResponseHandler(VideoModuleClient client, ResponseParser parser, VideoModuleApi.VideoModuleCallback moduleCallback, Object tag,
                                      VideoModuleReq request) {
        super(parser);
        this.client = client;
        this.callback = moduleCallback;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onFailure(tag, "链接服务器失败！");
        if (request.pageNum==1) {
            // With no cache file, readFile gives null and handleResponse throws. After the 20 s
            // retry also fails, the caller receives an empty list, so a page-1 error can produce
            // onFailure followed by onSuccess.
            this.onResponse(HomeCache.readFile(tag.toString()), -1);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            client.handleResponse(response, id, callback, tag, request);
        }
        catch (Exception e){
            client.pendingResponse = response;
            client.pendingId = id;
            client.pendingCallback = callback;
            client.pendingTag = tag;
            client.pendingRequest = request;
            Message msg = Message.obtain();
            msg.what=1;
            client.handler.sendMessageDelayed(msg,20000);
        }
    }

}
