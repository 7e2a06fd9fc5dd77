/*
 * Holds one launcher app's icon, label and package for the app grids, and a flag for whether its
 * package is among the favourites.
 */
package com.app.mitevia.dao.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its icon, label, package and whether it is a favourite.
 */
public class AppInfo {

	private Drawable appicon;
	private String appname;
	private String apppack;
	/**
	 * loadApps sets this from whether the favourites table lists the package, and the grid cells
	 * show their favourite marker only when it is true.
	 */
	private boolean love;

	public Drawable getAppicon() {
		return appicon;
	}

	public String getAppname() {
		return appname;
	}

	public String getApppack() {
		return apppack;
	}

	public boolean isLove() {
		return love;
	}

	public void setAppicon(Drawable appicon) {
		this.appicon = appicon;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setApppack(String apppack) {
		this.apppack = apppack;
	}

	public void setLove(boolean love) {
		this.love = love;
	}

}
