/*
 * Read-only channel record with a name and url; ChannelAdapter displays the name.
 */
package com.f0208.mitevia.modules.tvback.entity;

public class ChannelItem {
	private String name;
	private String url;
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	
}
