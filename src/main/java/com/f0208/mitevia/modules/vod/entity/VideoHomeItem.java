/*
 * One block of the video home page, made up of ids, a title, a header size, an optional ad entry
 * and a page of videos.
 */
package com.f0208.mitevia.modules.vod.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 影视首页查询内容
 */

public class VideoHomeItem implements Serializable {

    public int id;
    public int platId;
    public String adId;
    public String columnId;
    public String adName;
    public int headSize;
    public HomeVideoItem items;
    public String title;
    public VideoAd adItem;

    /**
     * Non-static inner class, so each VideoAd needs an enclosing VideoHomeItem instance.
     */
    public class VideoAd implements Serializable {
        public int id;
        public String name;
        public String linkUrl;
        public String sourceUrl;
        public String hint;
        public String advName;
    }

    /**
     * Also non-static; holds a list of Video objects and a boolean paging flag.
     */
    public class HomeVideoItem implements Serializable {
        public boolean hasNextPage;
        public List<Video> list;
    }

}
