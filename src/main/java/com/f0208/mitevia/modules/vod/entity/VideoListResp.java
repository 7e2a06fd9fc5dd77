/*
 * Getter-only page reply filled by the parser; when a field is absent, list stays null,
 * hasNextPage stays false and total stays 0.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

import java.util.List;

/**
 * One page of videos.
 */
public class VideoListResp extends BaseResp<VideoListResp> {

    private List<Video> list;
    private boolean hasNextPage;
    private int total;

    public List<Video> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getTotal() {
        return total;
    }
}
