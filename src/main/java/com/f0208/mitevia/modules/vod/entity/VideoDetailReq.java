/*
 * Request for a video's detail that holds every value as a String: version, type, id, detail URL,
 * sign, user id and name.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoDetailReq {
    private String version;
    /**
     * Unlike VideoClickReq, videoType and userId are Strings here, so callers holding ints must
     * convert them before setting.
     */
    private String videoType;
    private String videoId;
    private String videoDetailUrl;
    private String sign;
    private String userId;
    private String name;

    /**
     * getId and setId read and write the videoId field, so the accessor name differs from the
     * field name.
     */
    public String getId() {
        return videoId;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoDetailUrl() {
        return videoDetailUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setId(String videoId) {
        this.videoId = videoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoDetailUrl(String videoDetailUrl) {
        this.videoDetailUrl = videoDetailUrl;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
