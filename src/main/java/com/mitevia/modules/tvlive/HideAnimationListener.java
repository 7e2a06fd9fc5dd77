/*
 * Animation listener that hides the panel's overlay view at the given index only when the
 * animation ends, so the view stays visible while the animation runs; the start and repeat
 * callbacks do nothing.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements  Animation.AnimationListener {

	final ChannelPanel owner;
	final int index;
	
	HideAnimationListener(ChannelPanel owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }
    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.overlayViews[index].setVisibility(View.GONE);
    }
    @Override
    public void onAnimationRepeat(Animation arg0) {

    }
    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
