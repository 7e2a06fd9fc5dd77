/*
 * Read-only category record that exposes only its name through a getter.
 */
package com.f0208.mitevia.modules.tvback.entity;

public class CategoryInfo {

	private String name;
	public String getName() {
		return name;
	}
	
}
