/*
 * Sends video detail and recommendation requests as HTTP POSTs and hands each response to a
 * matching handler, together with the caller's tag and callback. Both fetch methods build headers
 * the same way, turn the request bean into form parameters and parse with a GsonParser. sortVideos
 * reorders the sources of a detail response by their last episode number.
 */
package com.f0208.mitevia.modules.vod.request;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoDetailReq;
import com.f0208.mitevia.modules.vod.entity.VideoDetailResp;
import com.f0208.mitevia.modules.vod.entity.VideoRecommendReq;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import lib.net.http.client.HttpClient;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VideoDetailRepository extends ResponseHandler implements VideoDetailApi{

    public VideoDetailRepository(Context context) {
        super(context);
    }

    // Puts a video whose last episode number is higher than that of the current first entry at the front.
    void sortVideos(VideoDetailResp resp) {
        List<Video> videos = resp.getVideo();
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            // A source without episodes has no last episode to compare, so it keeps its place.
            if (video.getVideoType() != 10 && video.getVideoUrls() != null && video.getVideoUrls().size() > 0) {
                Video.VideoItem item = video.getVideoUrls().get(video.getVideoUrls().size() - 1);
                long num = NumberUtil.toLong(item.getNum());
                // When the list is empty, or its first entry has no episodes, the video is
                // appended.
                if (list.size() != 0 && list.get(0).getVideoUrls() != null && list.get(0).getVideoUrls().size() > 0) {
                    Video.VideoItem item2 = list.get(0).getVideoUrls().get(list.get(0).getVideoUrls().size() - 1);
                    long num2 = NumberUtil.toLong(item2.getNum());
                    if (num > num2) {
                        list.add(0, video);
                        continue;
                    }
                }
            }
            list.add(video);
        }
        resp.setVideo(list);
    }

    @Override
    public void fetchDetail(Object tag, VideoDetailReq request, final VideoDetailCallback callback) {
        // Headers come from buildHeaders, plus x_app_name set to the app's package name, which is
        // read from MyApplication.instance at call time.
        HttpClient.post().url("http://vod.example:18085/app/videos/v2/videoDetail").headers(buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request)).build().execute(new VideoDetailResponseHandler(this,new GsonParser(),callback,tag));
    }

    @Override
    public void fetchRecommend(Object tag, VideoRecommendReq request, final VideoDetailCallback callback) {
        // The request is built the same way as in fetchDetail, but the response goes to
        // VideoRecommendResponseHandler.
        HttpClient.post().url("http://vod.example:18085/app/videos/recommendVideo").headers(buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request)).build().execute(new VideoRecommendResponseHandler(this,new GsonParser(),callback,tag));
    }

}
