/*
 * Setter-only search request; through reflection such as NetUtil.beanToMap, pageNum, pageSize and
 * columm are always sent, as 0 if never set, while key and line are left out until they are set.
 */
package com.f0208.mitevia.modules.vod.entity;

/**
 * One page of search results for a key.
 */
public class VideoSearchReq {

    private int pageNum;
    private int pageSize;
    private String key;
    private String line;
    private int columm;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setColumm(int columm) {
        this.columm = columm;
    }
}
