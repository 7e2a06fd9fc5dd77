/*
 * Serializable holder for one media item, made of a URL, a name and a type. It has accessors for
 * the URL and the name, and a toString that prints all three fields for logging.
 */
package com.f0208.mitevia.modules.vod.episode;

import java.io.Serializable;

public class MediaInfo implements Serializable{
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
    private String type;

    @Override
    public String toString() {
        return "MediaInfo [mediaurl=" + mediaUrl + ", name=" + name + ", type=" + type + "]";
    }

}
