/*
 * Setter-only request bean; when read through reflection such as NetUtil.beanToMap, an unset
 * userId or videoId is left out.
 */
package com.f0208.mitevia.modules.vod.entity;

/**
 * Asks whether a video is in the user's favourites.
 */
public class IsCollectionReq {

    private String userId;
    private String videoId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
