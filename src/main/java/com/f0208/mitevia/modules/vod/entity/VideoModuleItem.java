/*
 * Links one video to one module by their ids and carries an id of its own.
 */
package com.f0208.mitevia.modules.vod.entity;

/**
 * 影视模块项目
 */

public class VideoModuleItem {

    public int id;
    public int moduleId;
    public int videoId;

}
