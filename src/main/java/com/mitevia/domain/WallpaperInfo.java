/*
 * Holds the id, skinname, skinpath and status strings of one entry, each with a plain getter and
 * setter that does no checks.
 */
package com.mitevia.domain;

public class WallpaperInfo {
	private String skinpath,skinname,id,status;

	public String getId() {
		return id;
	}
	
	public String getSkinname() {
		return skinname;
	}
	public String getSkinpath() {
		return skinpath;
	}
	public String getStatus() {
		return status;
	}
	public void setId(String id) {
		this.id = id;
	}

	public void setSkinname(String skinname) {
		this.skinname = skinname;
	}
	public void setSkinpath(String skinpath) {
		this.skinpath = skinpath;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
