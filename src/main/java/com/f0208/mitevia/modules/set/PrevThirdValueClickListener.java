/*
 * On click, steps OtherActivity's third setting back one value in valueOptions, wrapping from
 * entry 0 around to the last entry.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

class PrevThirdValueClickListener implements android.view.View.OnClickListener
{
	final OtherActivity activity;
	
	PrevThirdValueClickListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		String nowValue = this.activity.thirdValueText.getText().toString();
		int index = 0;
		for (int i = 0; i < this.activity.valueOptions.length; i++)
			if (nowValue != null && nowValue.equals(this.activity.valueOptions[i]))
			{
				index = i;
			}
		// With {A, B, C}, B shows A and A wraps to C. Text not in the array falls back to index 0
		// and also shows C; duplicates resolve to their last position.
		if (index == 0)
			this.activity.thirdValueText.setText(this.activity.valueOptions[this.activity.valueOptions.length-1]);
		else
			this.activity.thirdValueText.setText(this.activity.valueOptions[index-1]);
	}
}
