/*
 * Supplies the image views that the app page's switcher alternates between, each filling the whole
 * switcher.
 */
package com.draradex.mitevia.modules.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Makes the image views the app page's switcher turns between.
 */
class ImageViewFactory implements ViewSwitcher.ViewFactory {

	final AppFragment fragment;

	ImageViewFactory(AppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(fragment.getActivity());
		// FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// FrameLayout params are used because an ImageSwitcher is a FrameLayout.
		imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}
}
