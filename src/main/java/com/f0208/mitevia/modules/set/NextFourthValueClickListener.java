/*
 * On click, moves OtherActivity's fourth setting one entry forward in fourthValueOptions and wraps
 * from the end back to the start; this array is separate from the valueOptions list the other
 * settings share.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

class NextFourthValueClickListener implements android.view.View.OnClickListener
{
	final OtherActivity activity;
	
	NextFourthValueClickListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// The label's current text is looked up in fourthValueOptions. With {A, B, C}, A shows B
		// and C wraps to A. Text found nowhere counts as index 0 and shows B, and duplicates
		// resolve to their last index.
		String nowValue = this.activity.fourthValueText.getText().toString();
		int index = 0;
		for (int i = 0; i < this.activity.fourthValueOptions.length; i++)
			if (nowValue != null && nowValue.equals(this.activity.fourthValueOptions[i]))
			{
				index = i;
			}
		// The wrap-around bound is taken from this setting's own option list.
		if (index == this.activity.fourthValueOptions.length-1)
			this.activity.fourthValueText.setText(this.activity.fourthValueOptions[0]);
		else
			this.activity.fourthValueText.setText(this.activity.fourthValueOptions[index+1]);
	}
}
