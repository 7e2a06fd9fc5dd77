/*
 * Request describing one play click: the video id and type, the user id, a source string and a
 * client version. videoId is a String here, while userId and videoType are ints that default to 0
 * when unset.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoClickReq {
    private String source;
    private int userId;
    private String version;
    private String videoId;
    private int videoType;


    public String getSource() {
        return source;
    }

    public int getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
