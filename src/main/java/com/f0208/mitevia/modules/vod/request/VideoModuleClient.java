/*
 * Fetches video modules over HTTP and turns each reply into a list for the caller, backed by a
 * file cache and one delayed retry. VideoModuleResponseHandler passes every reply to
 * handleResponse. For a non-empty first page, handleResponse saves the raw text in HomeCache under
 * the tag's string. If handling throws, the call's state goes into the pending fields and message
 * 1 is posted 20 s later. The message handler then re-handles the stored reply or falls back to an
 * empty list.
 */
package com.f0208.mitevia.modules.vod.request;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.entity.VideoHomeResp;
import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.net.http.client.HttpClient;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VideoModuleClient extends ResponseHandler implements VideoModuleApi {
    /**
     * Only one set of pending values exists, so each later failure overwrites it and any retry
     * uses the newest values.
     */
    VideoModuleCallback pendingCallback;
    String pendingResponse;
    int pendingId;
    Object pendingTag;
    VideoModuleReq pendingRequest;
    /**
     * This client's own, created when it first fetches and bound to it.
     */
    VideoModuleMessageHandler handler;

    public VideoModuleClient(Context context) {
        super(context);
    }

    final void handleResponse(String response, int id, VideoModuleCallback callback, Object tag, VideoModuleReq request) {
        Gson gson = new Gson();
        // A null or empty reply makes Gson return null here, and the isSuccess call then throws,
        // which sends the caller into the delayed retry path.
        BaseResp<VideoHomeResp> respData = gson.fromJson(response, new VideoModuleTypeToken(this).getType());
        if (!respData.isSuccess()) {
            ResponseHandler.dispatchResponse(respData);
        }
        // Cancels any queued retry now that a reply has been read. A failed status does not stop
        // the method, so a reply whose data is null throws on the next line.
        handler.removeMessages(1);
        List data = respData.getData().getVideoList();
        callback.onSuccess(tag, data);
        // Because & binds tighter than &&, this reads as id != -1 && data != null && (size > 0 &
        // pageNum == 1). Id -1 marks text read back from the cache, so that text is not written
        // again, and an empty or later-page reply never replaces the saved first page.
        if (id != -1 && data != null && data.size() > 0&request.pageNum==1) {
            HomeCache.writeFile(tag.toString(), response);
        }
    }

    /**
     * Delivers an empty list through the stored callback, replacing a null tag with an empty
     * string; with no stored callback, nothing is reported.
     */
    private static void reportEmpty(VideoModuleClient client) {
        if (client.pendingCallback != null) {
            client.pendingTag = client.pendingTag == null ? "" : client.pendingTag;
            client.pendingCallback.onSuccess(client.pendingTag, new ArrayList());
        }
    }

    @Override
    public void fetchModules(Object tag, VideoModuleReq request, VideoModuleCallback callback) {
        // The handler is created on the first fetch, before any request goes out, because both
        // handleResponse and the retry path use it.
        if (handler==null){
            handler = new VideoModuleMessageHandler(this);
        }
        HttpClient.post().url("http://vod-server.example:18085/tv/video/plat/modules")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request))
                .build()
                .execute(new VideoModuleResponseHandler(this, new GsonParser(), callback, tag, request));
    }

    static class VideoModuleMessageHandler extends WeakHandler {

        public VideoModuleMessageHandler(Object object) {
            super(object);
        }

        @Override
        public void handleTargetMessage(Object object, Message message) {
            if (object instanceof VideoModuleClient){
                if (message.what==1){
                    VideoModuleClient client = (VideoModuleClient)object;
                    // Only a stored first-page reply is retried; for any other page, or when
                    // nothing is stored, the caller gets an empty list at once.
                    if (client.pendingRequest!=null&&client.pendingRequest.pageNum==1) {
                        try {
                            client.handleResponse(client.pendingResponse, client.pendingId, client.pendingCallback, client.pendingTag, client.pendingRequest);
                            return;
                        }
                        catch (Exception e){
                            // fall back to an empty result below
                        }
                    }
                    reportEmpty(client);
                }
            }
        }
    }
}
