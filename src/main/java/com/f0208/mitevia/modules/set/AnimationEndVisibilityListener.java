/*
 * Makes one shadow image of the owning SettingFragment visible when the animation this is attached
 * to finishes; the start and repeat callbacks do nothing.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndVisibilityListener implements Animation.AnimationListener
{
	final SettingFragment owner;
	/**
	 * Position in owner.shadowImageViews. It is read only at animation end, so it must be in range
	 * then.
	 */
	final int index;
	
	AnimationEndVisibilityListener(SettingFragment owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		this.owner.shadowImageViews[this.index].setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
	}
}
