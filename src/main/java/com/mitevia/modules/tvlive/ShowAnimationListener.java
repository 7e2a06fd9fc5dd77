/*
 * Animation listener that makes the panel's overlay view at the given index visible only when the
 * animation ends; the start and repeat callbacks do nothing.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements  Animation.AnimationListener {

	final ChannelPanel owner;
	final int index;
	
	ShowAnimationListener(ChannelPanel owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.overlayViews[index].setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationRepeat(Animation arg0) {

    }


    @Override
    public void onAnimationStart(Animation arg0) {

    }

}
