/*
 * Query for a paged video list. It combines a search key, paging values, and filters for type,
 * region, release time and label, plus a sort string and an int order type.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoListReq {
    private String key;
    /**
     * pageSize and pageNum are ints that default to 0 and are stored as given with no range check,
     * so callers must set both explicitly.
     */
    private int pageSize;
    private int pageNum;

    private String type;// 资源类型
    private String region;//地区
    private int orderBy;//排序类型
    private String time;//上映时间
    /**
     * sort is a free-form string kept beside the int orderBy, and both are passed on unchanged.
     */
    private String sort;
    private String lable;//标签

    public String getKey() {
        return key;
    }

    public String getLable() {
        return lable;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRegion() {
        return region;
    }

    public String getSort() {
        return sort;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
