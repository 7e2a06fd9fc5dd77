/*
 * Loads video lists and video types through a VideoListClient and reports them to the
 * VideoListCallback view. The list request is tagged with a fixed literal, and the type request is
 * tagged with the endpoint URL string itself, and the callbacks match on these to pick the view
 * method. No method checks the view for null, so setView must be called before any load.
 */
package com.f0208.mitevia.modules.vod.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.modules.vod.listener.VideoListCallback;
import com.f0208.mitevia.modules.vod.request.VideoListApi;
import com.f0208.mitevia.modules.vod.request.VideoListClient;
import com.f0208.mitevia.modules.vod.entity.VideoListReq;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoTypeResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VideoListPresenterImpl implements VideoListApi.VideoListCallback,VideoListPresenter{

    private Context context;
    private VideoListApi api;
    private VideoListCallback view;

    public VideoListPresenterImpl(Context context){
        this.context = context;
        api = new VideoListClient(this.context);
    }

    @Override
    public void setView(VideoListCallback view) {
        this.view = view;
    }

    @Override
    public void loadVideoList(VideoListReq request) {
        view.showLoading();
        api.fetchVideoList("VIDEO_LIST", request,this);
    }

    @Override
    public void onSuccess(Object tag, BaseResp data) {
        view.hideLoading();
        if("VIDEO_LIST".equals(tag)){
            view.onListLoaded((VideoListResp) data);
        }else if("http://vod.example:18085/app/videos/v2/class".equals(tag)){
            view.onTypeLoaded((VideoTypeResp) data);
        }

    }

    @Override
    public void onFailure(Object tag, Object error) {
        view.hideLoading();
        if("VIDEO_LIST".equals(tag)) {
            // The error object must be non-null here. The view gets its text first, then a null
            // list.
            view.onError(error.toString());
            view.onListLoaded(null);
        }else if("http://vod.example:18085/app/videos/v2/class".equals(tag)){
            view.onTypeLoaded(null);
        }
    }

    @Override
    public void loadVideoTypes(String tag) {
        api.fetchVideosByType("http://vod.example:18085/app/videos/v2/class",tag, this);
    }

}
