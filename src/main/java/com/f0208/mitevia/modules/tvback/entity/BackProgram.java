/*
 * Read-only playback programme record; imgUrl carries the channel name that PlaybackAdapter shows
 * and matches on.
 */
package com.f0208.mitevia.modules.tvback.entity;

public class BackProgram {
	/**
	 * 节目名称
	 */
	private  String name;
	/**
	 * 地址 
	 */
	private  String url;
	/**
	 * 频道名称
	 */
	private String imgUrl;
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	
}
