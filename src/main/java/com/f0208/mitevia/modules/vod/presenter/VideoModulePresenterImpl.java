/*
 * Loads home page modules through a VideoModuleClient and reports list results to the
 * VideoHomeCallback view. The caller's tag is passed through so each answer can be told apart.
 * setView must come first, since no method checks the view for null.
 */
package com.f0208.mitevia.modules.vod.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.modules.vod.listener.VideoHomeCallback;
import com.f0208.mitevia.modules.vod.request.VideoModuleApi;
import com.f0208.mitevia.modules.vod.request.VideoModuleClient;
import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;

import java.util.List;

public class VideoModulePresenterImpl implements VideoModuleApi.VideoModuleCallback,VideoModulePresenter {

    private Context context;
    private VideoModuleApi api;
    private VideoHomeCallback view;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public VideoModulePresenterImpl(Context context) {
        this.context = context;
        api = new VideoModuleClient(this.context);
    }

    @Override
    public void setView(VideoHomeCallback view) {
        this.view = view;
    }

    @Override
    public void loadModule(VideoModuleReq request, Object tag) {
        view.showLoading();
        api.fetchModules(tag, request, this);
    }

    @Override
    public void onSuccess(Object tag, List data) {
        view.hideLoading();
        // The tag must be non-null. Answers whose tag starts with TAG_VIDEO_BANNER only hide
        // loading and reach no view method, so TAG_VIDEO_BANNER_1, for example, is dropped.
        if(!tag.toString().startsWith("TAG_VIDEO_BANNER"))
        view.onHomeLoaded(data,tag);
    }

    @Override
    public void onFailure(Object tag, Object error) {
        view.hideLoading();
    }

}
