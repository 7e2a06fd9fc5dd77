/*
 * Loads a video's detail and its recommendations through a VideoDetailRepository and reports them
 * to the VideoDetailCallback view. Each load shows the loading state, then calls the repository
 * with a fixed tag and this object as callback. onSuccess and onFailure match that tag to hide
 * loading and deliver the result.
 */
package com.f0208.mitevia.modules.vod.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.modules.vod.listener.VideoDetailCallback;
import com.f0208.mitevia.modules.vod.request.VideoDetailApi;
import com.f0208.mitevia.modules.vod.request.VideoDetailRepository;
import com.f0208.mitevia.modules.vod.entity.VideoDetailReq;
import com.f0208.mitevia.modules.vod.entity.VideoDetailResp;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoRecommendReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VideoDetailPresenterImpl implements VideoDetailApi.VideoDetailCallback,VideoDetailPresenter {

    private Context context;
    private VideoDetailApi api;
    private VideoDetailCallback view;

    public VideoDetailPresenterImpl(Context context) {
        this.context = context;
        api = new VideoDetailRepository(this.context);
    }

    @Override
    public void setView(VideoDetailCallback view) {
        this.view = view;
    }

    @Override
    public void loadDetail(VideoDetailReq request) {
        // Without a view nothing is requested, so setView must come before either load.
        if(view == null)
            return ;
        view.showLoading();
        api.fetchDetail("TAG_VIDEO_DETAIL",request,this);
    }

    @Override
    public void loadRecommend(VideoRecommendReq request) {
        if(view == null)
            return;
        view.showLoading();
        api.fetchRecommend("TAG_VIDEO_RECOMMEND",request,this);
    }

    @Override
    public void onSuccess(Object tag, BaseResp data) {
        // A null response returns before any view call, including hideLoading.
        if(data == null)
            return ;
        if("TAG_VIDEO_DETAIL".equals(tag)) {
            // For the detail, the whole response is the VideoDetailResp, while the recommendation
            // list is taken from the response's data field.
            if(view != null){ view.hideLoading();view.onDetailLoaded((VideoDetailResp) data);}
        }else  if("TAG_VIDEO_RECOMMEND".equals(tag)) {
            if(view != null){
                view.hideLoading();
                view.onRecommendLoaded((VideoListResp) data.getData());
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object error) {
        if(view == null)
            return ;
        // Loading is hidden for either tag, but only a failed detail load reports null to the
        // view.
        view.hideLoading();
        if("TAG_VIDEO_DETAIL".equals(tag))
            view.onDetailLoaded(null);
    }

}
