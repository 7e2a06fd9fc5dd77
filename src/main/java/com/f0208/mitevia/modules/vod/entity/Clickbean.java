/*
 * Response payload for a play click, extending BaseResp with itself as the type argument; it
 * carries the last play time, a loosely typed end-time value and m3u8 playback data.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

import java.util.Map;

public class Clickbean extends BaseResp<Clickbean> {

    private String lastPlayTime;
    /**
     * Declared as Object, so any shape the caller or deserializer supplies is kept unchanged;
     * readers must check its runtime type before casting.
     */
    private Object statEndTimeP;
    /**
     * Maps a format key to a string value; null until set.
     */
    private Map<String, String> m3u8Format;
    private String m3u8PlayUrl;

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public Map<String, String> getM3u8Format() {
        return m3u8Format;
    }

    public void setM3u8Format(Map<String, String> m3u8Format) {
        this.m3u8Format = m3u8Format;
    }

    public String getM3u8PlayUrl() {
        return m3u8PlayUrl;
    }

    public void setM3u8PlayUrl(String m3u8PlayUrl) {
        this.m3u8PlayUrl = m3u8PlayUrl;
    }

    public Object getStatEndTimeP() {
        return statEndTimeP;
    }

    public void setStatEndTimeP(Object statEndTimeP) {
        this.statEndTimeP = statEndTimeP;
    }
}
