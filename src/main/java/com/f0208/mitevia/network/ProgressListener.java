package com.f0208.mitevia.network;

/**
 * Callbacks for a request's start, its error message and its finish.
 */
public interface ProgressListener {
	
	public void onStart2();
	
	public void onError(String msg);
	
	public void onFinish();
}
