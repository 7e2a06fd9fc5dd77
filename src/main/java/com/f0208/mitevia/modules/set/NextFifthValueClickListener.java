/*
 * On click, moves OtherActivity's fifth setting to the next entry of valueOptions, wrapping from
 * the last entry back to the first.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

class NextFifthValueClickListener implements android.view.View.OnClickListener
{
	final OtherActivity activity;
	
	NextFifthValueClickListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		String nowValue = this.activity.fifthValueText.getText().toString();
		int index = 0;
		for (int i = 0; i < this.activity.valueOptions.length; i++)
			if (nowValue != null && nowValue.equals(this.activity.valueOptions[i]))
			{
				index = i;
			}
		// With {A, B, C}, text C wraps to A. Text not in the list leaves index 0 and shows B, and
		// duplicates resolve to their last position.
		if (index == this.activity.valueOptions.length-1)
			this.activity.fifthValueText.setText(this.activity.valueOptions[0]);
		else
			this.activity.fifthValueText.setText(this.activity.valueOptions[index+1]);
	}
}
