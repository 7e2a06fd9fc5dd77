/*
 * Request bean with setters only, so its values leave only through reflection such as
 * NetUtil.beanToMap, where both ints are always sent and userId only once it is set.
 */
package com.f0208.mitevia.modules.vod.entity;

/**
 * One page of the user's favourites.
 */
public class CollectionSourceReq {

    private int pageNum;
    private int pageSize;
    private String userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
