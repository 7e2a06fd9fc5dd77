/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package com.f0208.mitevia.modules.tvback.entity;

public class Defaults {

	public Defaults() {
		super();
	}

}
