/*
 * Contract for adding a video to the user's collection and for checking whether it is already
 * collected. Both calls are asynchronous and answer through a CollectionCallback that echoes the
 * caller's tag.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.AddCollectionReq;
import com.f0208.mitevia.modules.vod.entity.IsCollectionReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;

public interface CollectionApi {

    void addCollection(Object tag, AddCollectionReq request, CollectionCallback callback);

    void checkCollection(Object tag, IsCollectionReq request, CollectionCallback callback);

    interface CollectionCallback {
        void onSuccess(Object tag, BaseResp resp);
        void onFailure(Object tag, Object error);
    }
}
