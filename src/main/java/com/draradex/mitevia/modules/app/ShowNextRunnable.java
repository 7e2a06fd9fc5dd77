/*
 * Advances the switcher it was made with to its next child view when run.
 */
package com.draradex.mitevia.modules.app;

import android.widget.ImageSwitcher;

/**
 * Shows the switcher's next image, on the UI thread that it is posted to.
 */
class ShowNextRunnable implements Runnable {

	final ImageSwitcher imageSwitcher;

	ShowNextRunnable(ImageSwitcher imageSwitcher) {
		this.imageSwitcher = imageSwitcher;
	}

	@Override
	public void run() {
		imageSwitcher.showNext();
	}
}
