/*
 * Response extending BaseResp that carries filter options as four public strings: area, classtr,
 * lang and year.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.okhttp.entity.BaseResp;

/**
 * 影视资源筛选条件
 */

public class VideoTypeResp extends BaseResp<VideoTypeResp> {

    public String area;
    public String classtr;
    public String lang;
    public String year;

}
