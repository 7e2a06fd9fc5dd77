/*
 * Moves the fragment's switcher on by one image by posting a ShowNextRunnable to it.
 */
package com.draradex.mitevia.modules.app;

/**
 * Turns the app page's switcher to its next image. It runs off the UI thread, so the change is
 * posted to the switcher.
 */
class RotateRunnable implements Runnable {

	final AppFragment fragment;

	RotateRunnable(AppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Does nothing while the fragment has no switcher.
		if (fragment.imageSwitcher != null) {
			fragment.imageSwitcher.post(new ShowNextRunnable(fragment.imageSwitcher));
		}
	}
}
