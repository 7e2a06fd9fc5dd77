package com.f0208.mitevia.network;

/**
 * Callbacks of a screen that loads: hide its loading state, show an error message, show its
 * loading state.
 */
public interface ProgressListener {
	
	public void hideLoading();
	
	public void onError(String msg);
	
	public void showLoading();
}
