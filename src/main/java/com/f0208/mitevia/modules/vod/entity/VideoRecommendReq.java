/*
 * Request for related videos, filtered by label, region, type and video name, all Strings that
 * stay null until set.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoRecommendReq {
    private String lable;// 标签
    /**
     * Getters return the stored values unchanged, so a filter left unset reaches callers as null.
     */
    private String region;
    private String type;// 资源类型
    private String videoName;// 视频名称

    public String getLable() {
        return lable;
    }

    public String getRegion() {
        return region;
    }

    public String getType() {
        return type;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
