/*
 * Serializable, cloneable record of one video title. It holds descriptive metadata, kept mostly as
 * strings, a list of playable VideoItem entries, and client-side state such as download permission
 * and playback progress. Each VideoItem maps format keys to URLs, also holds an m3u8 play URL and
 * per-format Size data, and is a non-static inner class, so every instance is bound to an
 * enclosing Video. clone copies fields one by one, so a clone shares the same videoUrls list,
 * lable array and inner maps with the original.
 */
package com.f0208.mitevia.modules.vod.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Video implements Serializable, Cloneable {
    /**
     * Numeric id, held alongside the string videoId; the two are stored independently, and nothing
     * here keeps them consistent.
     */
    private int id;
    private String name;
    private String videoId;
    private String coverImgUrl;//封面图片地址
    private String coverHImgUrl;//封面图片地址
    /**
     * Null until set; getVideoUrls returns this same list, so changes made through it affect this
     * Video and any clone of it.
     */
    private List<VideoItem> videoUrls;
    private String playnums;//播放次数
    private String time;//资源更新
    private String introduction;//介绍
    private String actor;//主演
    private String playTimeLength;//时长
    private String director;//导演
    private String region;//地区
    /**
     * Plain int with default 0; this class gives its values no meaning.
     */
    private int videoType;
    private int num_position;// 选集位置
    private String episodeTotalCount;//总集数
    private String episodeUploadCount;//更新集数
    private String episodeState;//更新状态
    /**
     * Array field shared by reference between a Video and its clones, because Object.clone does
     * not copy arrays held inside an object.
     */
    private String[] lable;// 标签
    private String numbers;// 集数
    private String duration;// 时长
    private String tagName;// 子分类
    private String imdbScore;
    private String doubanScore;// 豆瓣评分
    private String downloadScore;
    private String stateStr;
    private String keywords;// 关键字
    private String source;
    /**
     * Boxed Long, so it is null until set, unlike the primitive fields that default to 0.
     */
    private Long createTime;
    /**
     * Exposed through isAd and setAd rather than accessors named after the field.
     */
    private boolean isAd;
    private String videoDetailUrl;//详情界面的url
    /**
     * Only boolean field with a true default, so a new Video reports isCanDownload as true until
     * setCanDownload(false) is called.
     */
    private boolean canDownload = true;
    /**
     * Primitive long that starts at 0 until setProgress stores a value.
     */
    private long progress;

    @Override
    public Video clone() throws CloneNotSupportedException {
        return (Video) super.clone();
    }

    /**
     * Non-static inner class: creating one needs an enclosing Video instance, and serializing one
     * also writes that enclosing instance.
     */
    public class VideoItem implements Serializable{
        private String id;
        private String num;
        private String link;
        /**
         * Keys name a format or resolution and values are URLs; getVideoMode iterates these keys,
         * so a null map makes it throw a NullPointerException.
         */
        private Map<String, String> url;
        /**
         * Maps a format key to a Size holder; null until set.
         */
        private Map<String, Size> formatExtra;
        private String m3u8PlayUrl;

        // First key naming a known resolution wins; otherwise fall back to "720"
        private String getVideoMode() {
            String resolution = "720";
            // Iteration follows the map's own order, so with both "480p" and "1080p" present,
            // which one wins depends on the Map implementation, not on quality.
            for (String s : url.keySet()) {
                // contains matches substrings, so a key such as "720p" or "hd1080" qualifies, and
                // that full key, not the literal "720", is then used for the lookup.
                if (s.contains("360") || s.contains("480")
                        || s.contains("720") || s.contains("1080")) {
                    resolution = s;
                    return url.get(resolution);
                }
            }

            // Reached only when no key matched; looks up the exact key "720", which yields null
            // when absent, e.g. keys {"sd", "hd"} give null.
            return url.get(resolution);
        }

        public Map<String, Size> getFormatExtra() {
            return formatExtra;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getM3u8PlayUrl() {
            return m3u8PlayUrl;
        }

        public String getNum() {
            return num;
        }

        public Map<String, String> getUrl() {
            return url;
        }

        public void setFormatExtra(Map<String, Size> formatExtra) {
            this.formatExtra = formatExtra;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setM3u8PlayUrl(String m3u8PlayUrl) {
            this.m3u8PlayUrl = m3u8PlayUrl;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUrl(Map<String, String> url) {
            this.url = url;
        }

        /**
         * Also a non-static inner class, so each Size needs an enclosing VideoItem, which in turn
         * needs a Video.
         */
        public class Size implements Serializable {
            /**
             * Boxed Long, so getSize returns null when no size was set.
             */
            private Long size;

            public Long getSize() {
                return size;
            }

            public void setSize(Long size) {
                this.size = size;
            }
        }
    }


    public String getActor() {
        return actor;
    }

    public String getCoverHImgUrl() {
        return coverHImgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDirector() {
        return director;
    }

    public String getDoubanScore() {
        return doubanScore;
    }

    public String getDownloadScore() {
        return downloadScore;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpisodeState() {
        return episodeState;
    }

    public String getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public String getEpisodeUploadCount() {
        return episodeUploadCount;
    }

    public int getId() {
        return id;
    }

    public String getImdbScore() {
        return imdbScore;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Returns the stored array itself, so writing into it changes this Video's labels and those of
     * any clone.
     */
    public String[] getLable() {
        return lable;
    }

    public String getName() {
        return name;
    }

    public int getNum_position() {
        return num_position;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getPlayTimeLength() {
        return playTimeLength;
    }

    public String getPlaynums() {
        return playnums;
    }

    public long getProgress() {
        return progress;
    }

    public String getRegion() {
        return region;
    }

    public String getSource() {
        return source;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTime() {
        return time;
    }

    public String getVideoDetailUrl() {
        return videoDetailUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public List<VideoItem> getVideoUrls() {
        return videoUrls;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    /**
     * Writes the isAd field; the parameter is named differently from the field, so no this
     * qualifier is needed.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setCoverHImgUrl(String coverHImgUrl) {
        this.coverHImgUrl = coverHImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDoubanScore(String doubanScore) {
        this.doubanScore = doubanScore;
    }

    public void setDownloadScore(String downloadScore) {
        this.downloadScore = downloadScore;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodeState(String episodeState) {
        this.episodeState = episodeState;
    }

    public void setEpisodeTotalCount(String episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public void setEpisodeUploadCount(String episodeUploadCount) {
        this.episodeUploadCount = episodeUploadCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImdbScore(String imdbScore) {
        this.imdbScore = imdbScore;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLable(String[] lable) {
        this.lable = lable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_position(int num_position) {
        this.num_position = num_position;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setPlayTimeLength(String playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    public void setPlaynums(String playnums) {
        this.playnums = playnums;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVideoDetailUrl(String videoDetailUrl) {
        this.videoDetailUrl = videoDetailUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrls(List<VideoItem> videoUrls) {
        this.videoUrls = videoUrls;
    }
}
