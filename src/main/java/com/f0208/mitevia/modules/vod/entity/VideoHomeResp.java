/*
 * Home page response extending BaseResp that carries a list of VideoHomeItem blocks.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

import java.util.ArrayList;

public class VideoHomeResp extends BaseResp<VideoHomeResp> {

    private ArrayList<VideoHomeItem> list;

    /**
     * The accessor names say videoList, while the field itself is named list.
     */
    public ArrayList<VideoHomeItem> getVideoList() {
        return list;
    }

    public void setVideoList(ArrayList<VideoHomeItem> list) {
        this.list = list;
    }
}
