/*
 * Handles a video-detail reply whose data field holds a string that must be decrypted. It parses
 * the outer envelope, then decrypts and cleans the payload and parses it into a VideoDetailResp.
 * It then copies locally saved playback history onto each video, asks the repository to sort the
 * videos and delivers the result. Any exception along the way is logged and reported through
 * onFailure with the exception message, which may be null.
 */
package com.f0208.mitevia.modules.vod.request;

import android.util.Log;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.modules.vod.entity.VideoDetailResp;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.util.AesDecryptor;
import com.google.gson.Gson;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

class VideoDetailResponseHandler extends ResponseCallback<String> {
    final VideoDetailApi.VideoDetailCallback callback;
    final Object tag;
    final VideoDetailRepository service;


    VideoDetailResponseHandler(VideoDetailRepository service, ResponseParser parser, VideoDetailApi.VideoDetailCallback videoDetailCallback, Object tag) {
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
            Gson gson = new Gson();
            // The envelope is read as BaseResp<String> because its data field is the text that is
            // decrypted below, not nested JSON.
            BaseResp<String> respData = gson.fromJson(response, new VideoDetailTypeToken(this).getType());
            // A failed status is dispatched, then reported as onFailure with the server message.
            if (!respData.isSuccess()) {
                ResponseHandler.dispatchResponse(respData);
                callback.onFailure(tag, respData.getMsg());
            } else {
                // Decryption runs first, so cleanJson works on the plain text before Gson parses
                // it.
                String cleanJson = ResponseHandler.cleanJson(AesDecryptor.getInstance().decrypt(respData.getData()));
                VideoDetailResp videos = gson.fromJson(cleanJson, VideoDetailResp.class);
                // restore playback state from local history
                for (int i = 0; i < videos.getVideo().size(); i++) {
                    // Each video's history is looked up by its id, and a video with no history row
                    // keeps the server's values. A null video list throws and ends in the catch
                    // below.
                    HistoryDataBean historyDataBean = HistoryDBUtil.getInstance().queryRaw(videos.getVideo().get(i).getId());
                    if (historyDataBean != null) {
                        videos.getVideo().get(i).setNum_position(historyDataBean.getNumPosition());
                        videos.getVideo().get(i).setProgress(historyDataBean.getProgress());
                        videos.getVideo().get(i).setNumbers(historyDataBean.getNumbers());
                    }
                }
                // Sorting runs after the history merge, so the restored fields move with each
                // video to its new position.
                service.sortVideos(videos);
                callback.onSuccess(tag, videos);
            }
        } catch (Exception e) {
            Log.e("response", String.valueOf(e.getMessage()));
            callback.onFailure(tag, e.getMessage());
        }

    }
}
