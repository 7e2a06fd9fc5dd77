/*
 * Presenter contract, bound to a VideoActionCallback view via setView, for adding a video to the
 * collection and checking whether it is already collected.
 */
package com.f0208.mitevia.modules.vod.presenter;

import com.f0208.mitevia.modules.vod.listener.VideoActionCallback;
import com.f0208.mitevia.network.ResultCallback;
import com.f0208.mitevia.modules.vod.entity.AddCollectionReq;
import com.f0208.mitevia.modules.vod.entity.IsCollectionReq;

public interface CollectionPresenter extends ResultCallback<VideoActionCallback>{

    void addCollection(AddCollectionReq request);

    void checkCollection(IsCollectionReq request);

}
