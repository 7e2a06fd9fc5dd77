/*
 * Shows the overlay at the given index in the fragment's overlay array once that cell's focus
 * animation finishes; animation start and repeat do nothing.
 */
package com.draradex.mitevia.modules.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a cell's overlay once its focus animation ends.
 */
class FocusAnimationListener implements Animation.AnimationListener {

	final AppFragment fragment;
	final int index;

	FocusAnimationListener(AppFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The index is fixed when the listener is made, so each animation reveals only its own
		// cell's overlay.
		fragment.overlayViews[index].setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
