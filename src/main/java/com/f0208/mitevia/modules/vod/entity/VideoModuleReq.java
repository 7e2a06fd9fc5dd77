/*
 * Paged request for the modules of one platform, which is identified by an int.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoModuleReq {
    // 平台标识
    public int platId;
    // 页号
    public int pageNum;
    // 页尺寸
    public int pageSize;
}
