/*
 * Paged request for the items of one module, whose id is a String.
 */
package com.f0208.mitevia.modules.vod.entity;

public class VideoModuleItemsReq {
    // 模块编号
    public String moduleId;
    // 页号
    public int pageNum;
    // 页尺寸
    public int pageSize;
}
