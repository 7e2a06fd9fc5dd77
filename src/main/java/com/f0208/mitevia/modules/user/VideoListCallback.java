/*
 * Receives a page of videos for the user screen. The loading flag is cleared in both outcomes. A
 * reply is cleaned, parsed and handed to the activity. A failed request steps the page counter
 * back so the failed page is not counted as loaded.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import com.mitevia.R;

class VideoListCallback extends ResponseCallback<String> {
    final UserActivity activity;

    VideoListCallback(UserActivity activity, ResponseParser parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.hideProgress();
        try {
            activity.loading = false;
            // Page 1 is the floor: a failure at page 3 brings the counter back to 2, while at page
            // 1 it stays 1.
            if (activity.videoPage > 1) {
                activity.videoPage--;
            }
        } catch (Exception ignored) {
        }
        ToastUtil.show(activity, "连接服务器失败", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            activity.hideProgress();
            activity.loading = false;
            String json = ResponseHandler.cleanJson(response);
            BaseResp<VideoListResp> videoResp =
                    new com.google.gson.Gson().fromJson(json, new VideoListTypeToken(this).getType());
            // An unsuccessful reply is dispatched, but its data is still passed to the activity
            // below.
            if (!videoResp.isSuccess()) {
                ResponseHandler.dispatchResponse(videoResp);
            }
            UserActivity.onVideosLoaded(activity, videoResp.getData());
        } catch (Exception e) {
            // A reply that cannot be read fails like the request: the page steps back.
            onError(null, e, id);
        }
    }
}
