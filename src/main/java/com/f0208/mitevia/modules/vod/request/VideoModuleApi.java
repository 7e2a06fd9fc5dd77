/*
 * Contract for fetching video modules asynchronously. The callback gets a raw List, possibly
 * empty, or an error, together with the caller's tag.
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;

import java.util.List;

public interface VideoModuleApi {

    void fetchModules(Object tag, VideoModuleReq request, VideoModuleCallback callback);

    interface VideoModuleCallback {
        void onSuccess(Object tag, List list);
        void onFailure(Object tag, Object error);
    }
}
