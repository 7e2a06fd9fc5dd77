/*
 * Reply whose envelope data is typed as VideoDetailResp itself, with the video list at its own
 * level; getVideo returns null when the reply has no list.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

import java.util.List;

/**
 * A video's details: one Video per source.
 */
public class VideoDetailResp extends BaseResp<VideoDetailResp> {

    private List<Video> video;

    public List<Video> getVideo() {
        return video;
    }

    public void setVideo(List<Video> video) {
        this.video = video;
    }
}
