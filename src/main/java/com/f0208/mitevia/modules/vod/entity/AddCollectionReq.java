/*
 * Request body pairing a user id with a video id; both are int fields that stay 0 until their
 * setters are called.
 */
package com.f0208.mitevia.modules.vod.entity;

public class AddCollectionReq {
    private int userId;
    private int videoId;

    public int getUserId() {
        return userId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
