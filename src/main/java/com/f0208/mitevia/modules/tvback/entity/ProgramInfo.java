/*
 * Read-only record of a name and URL, exposed only through getters; no setters or other
 * constructors are declared.
 */
package com.f0208.mitevia.modules.tvback.entity;

public class ProgramInfo {
	/**
	 * 频道名称
	 */
	private String name;

	/**
	 * 频道URL
	 */
	private String url;


	public String getName() {
		return name;
	}



	public String getUrl() {
		return url;
	}


}
