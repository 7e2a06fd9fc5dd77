package com.f0208.mitevia.network;

/**
 * Callbacks for a request's start, its error message and its finish.
 */
public interface ProgressListener {
	
	public void onStart2();
	
	public void onError(String msg);
	
	public void onFinish();

	/** The presenters' name for onFinish, which the screens use to show their loading state. */
	default void showLoading() {
		onFinish();
	}

	/** The presenters' name for onStart2, which the screens use to hide their loading state. */
	default void hideLoading() {
		onStart2();
	}

	default void showError(String msg) {
		onError(msg);
	}
}
