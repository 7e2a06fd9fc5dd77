/*
 * Sets ClearActivity's labelText to black while the watched view has focus and to white once it
 * loses focus; the view argument itself is not used.
 */
package com.f0208.mitevia.modules.set;

import android.graphics.Color;
import android.view.View;

class TextColorFocusListener implements android.view.View.OnFocusChangeListener
{

	final ClearActivity activity;
	
	TextColorFocusListener(ClearActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus)
			this.activity.labelText.setTextColor(Color.BLACK);
		else
			this.activity.labelText.setTextColor(Color.WHITE);
	}
}
