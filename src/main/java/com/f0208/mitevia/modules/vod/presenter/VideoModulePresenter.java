/*
 * Presenter contract, bound to a VideoHomeCallback view, for loading home modules under a tag
 * chosen by the caller.
 */
package com.f0208.mitevia.modules.vod.presenter;

import com.f0208.mitevia.modules.vod.listener.VideoHomeCallback;
import com.f0208.mitevia.network.ResultCallback;
import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;

public interface VideoModulePresenter extends ResultCallback<VideoHomeCallback> {

    void loadModule(VideoModuleReq request, Object tag);

}
