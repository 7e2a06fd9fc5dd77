/*
 * Sends collection requests through a CollectionClient and routes the answers back to the view by
 * string tag. Each request method passes a fixed tag and this object as callback, and onSuccess
 * and onFailure compare the returned tag with the same literals to pick the view method, so a tag
 * renamed in one place must be renamed in the other. Both callbacks share the view set by setView,
 * and answers that arrive while no view is set are dropped.
 */
package com.f0208.mitevia.modules.vod.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.modules.vod.listener.VideoActionCallback;
import com.f0208.mitevia.modules.vod.request.CollectionApi;
import com.f0208.mitevia.modules.vod.request.CollectionClient;
import com.f0208.mitevia.modules.vod.entity.AddCollectionReq;
import com.f0208.mitevia.modules.vod.entity.IsCollectionReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;

public class CollectionPresenterImpl implements CollectionApi.CollectionCallback,CollectionPresenter{

    private Context context;
    private CollectionApi api;
    private VideoActionCallback view;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public CollectionPresenterImpl(Context context){
        this.context = context;
        // The presenter builds its own client, so callers only supply a Context and, before
        // answers arrive, a view.
        api = new CollectionClient(this.context);
    }

    @Override
    public void setView(VideoActionCallback view) {
        this.view = view;
    }

    @Override
    public void addCollection(AddCollectionReq request) {
        api.addCollection("TAG_ADD_COLLECTION", request, this);
    }

    @Override
    public void checkCollection(IsCollectionReq request) {
        api.checkCollection("TAG_IS_COLLECTION",request,this);
    }

    @Override
    public void onSuccess(Object tag, BaseResp data) {
        if(view == null)
            return;
        if("TAG_ADD_PLAYNUM".equals(tag))
            view.onSuccess(data.getMsg());
        else if("TAG_ADD_COLLECTION".equals(tag))
            view.onMessage(data.getMsg());
        else if("TAG_IS_COLLECTION".equals(tag))
            view.onCollectionChecked(data != null);
        else if("TAG_ADD_HISTORY".equals(tag))
            view.onFailure(data.getMsg());
    }

    @Override
    public void onFailure(Object tag, Object error) {
        if(view == null)
            return;
        if("TAG_ADD_PLAYNUM".equals(tag))
            view.onSuccess(null);
        else if("TAG_ADD_COLLECTION".equals(tag))
            view.onMessage(null);
        else if("TAG_ADD_HISTORY".equals(tag))
            view.onFailure(null);
        else if("TAG_IS_COLLECTION".equals(tag))
            view.onCollectionChecked(false);
    }

}
