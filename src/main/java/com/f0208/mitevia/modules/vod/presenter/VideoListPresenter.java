/*
 * Presenter contract, bound to a VideoListCallback view via setView, for loading a video list and
 * the video type list.
 */
package com.f0208.mitevia.modules.vod.presenter;

import com.f0208.mitevia.modules.vod.listener.VideoListCallback;
import com.f0208.mitevia.network.ResultCallback;
import com.f0208.mitevia.modules.vod.entity.VideoListReq;

public interface VideoListPresenter extends ResultCallback<VideoListCallback>{

    void loadVideoList(VideoListReq request);

    void loadVideoTypes(String url);

}
