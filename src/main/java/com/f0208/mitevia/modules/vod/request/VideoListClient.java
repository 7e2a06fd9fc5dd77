/*
 * Posts the two video-list requests with the shared ResponseHandler headers plus the app package
 * name. fetchVideoList sends every field of the request bean as form parameters and hands the
 * reply to VideoListResponseHandler. fetchVideosByType sends only a videoType parameter to a
 * different path and hands the reply to VideoTypeResponseHandler. Both return at once and report
 * through the given callback.
 */
package com.f0208.mitevia.modules.vod.request;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.entity.VideoListReq;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.NetUtil;

import lib.net.http.client.HttpClient;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VideoListClient extends ResponseHandler implements VideoListApi {

    public VideoListClient(Context context) {
        super(context);
    }

    @Override
    public void fetchVideoList(Object tag, VideoListReq request, VideoListCallback callback) {
        HttpClient.post().url("http://vod-server.example:18085/app/videos/videoList")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request))
                .build()
                .execute(new VideoListResponseHandler(this, new GsonParser(), callback, tag));
    }

    @Override
    public void fetchVideosByType(Object tag, String videoType, VideoListCallback callback) {
        // Only this one parameter is sent, and the type string goes out as given, with no check
        // made here.
        HttpClient.post().url("http://vod-server.example:18085/app/videos/v2/class")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .addParams("videoType", videoType)
                .build()
                .execute(new VideoTypeResponseHandler(this, new GsonParser(), callback, tag));
    }
}
