/*
 * Version-check response extending BaseResp with itself as the type argument. It carries update
 * details (download URL, file size, version number and text, update message) plus flags and URLs
 * for notices, ads and member rules. Most values are stored and returned unchanged. needUpdate is
 * the one exception: its getter turns the stored int into a boolean.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

public class VersionResp extends BaseResp<VersionResp> {

    private String qquncode;

    private String downloadUrl;

    private String filesize;

    private int id;

    /**
     * Stored as an int from setNeedUpdate but exposed as a boolean by getNeedUpdate.
     */
    private int needUpdate;

    private int versionNo;

    private String versionStr;

    private String updateMsg;

    private String gzhUrl;

    /**
     * The only String field with a non-null default, so getLeboUrl returns this value until
     * setLeboUrl replaces it, even with null.
     */
    private String leboUrl = "http://app.example";

    private String noticeUrl;

    private boolean showNotice;

    /**
     * showAd and adType stay ints and are returned as given, unlike needUpdate.
     */
    private int showAd;

    private int adType;

    private boolean initAdSdk;

    private String memberRuleUrl;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getGzhUrl() {
        return gzhUrl;
    }

    public int getId() {
        return id;
    }

    public String getLeboUrl() {
        return leboUrl;
    }

    public String getMemberRuleUrl() {
        return memberRuleUrl;
    }

    /**
     * True only for exactly 1: a stored 0, 2 or -1 all yield false, and so does the default 0 when
     * the field was never set.
     */
    public boolean getNeedUpdate() {
        return needUpdate == 1;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getQquncode() {
        return qquncode;
    }

    public int getShowAd() {
        return showAd;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public boolean isInitAdSdk() {
        return initAdSdk;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setGzhUrl(String gzhUrl) {
        this.gzhUrl = gzhUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitAdSdk(boolean initAdSdk) {
        this.initAdSdk = initAdSdk;
    }

    public void setLeboUrl(String leboUrl) {
        this.leboUrl = leboUrl;
    }

    public void setMemberRuleUrl(String memberRuleUrl) {
        this.memberRuleUrl = memberRuleUrl;
    }

    /**
     * Accepts any int; only 1 later reads as needing an update.
     */
    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setQquncode(String qquncode) {
        this.qquncode = qquncode;
    }

    public void setShowAd(int showAd) {
        this.showAd = showAd;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

}
