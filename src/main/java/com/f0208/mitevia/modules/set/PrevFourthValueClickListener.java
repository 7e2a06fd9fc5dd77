/*
 * On click, moves OtherActivity's fourth setting back one entry in its own fourthValueOptions
 * array rather than the shared valueOptions, and wraps from the first entry to the last.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

class PrevFourthValueClickListener implements android.view.View.OnClickListener
{
	final OtherActivity activity;
	

	PrevFourthValueClickListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		String nowValue = this.activity.fourthValueText.getText().toString();
		int index = 0;
		for (int i = 0; i < this.activity.fourthValueOptions.length; i++)
			if (nowValue != null && nowValue.equals(this.activity.fourthValueOptions[i]))
			{
				index = i;
			}
		// With {A, B, C}, B shows A and A wraps to C. Text found nowhere counts as index 0 and
		// wraps to C too. An empty array fails on index -1.
		if (index == 0)
			this.activity.fourthValueText.setText(this.activity.fourthValueOptions[this.activity.fourthValueOptions.length-1]);
		else
			this.activity.fourthValueText.setText(this.activity.fourthValueOptions[index-1]);
	}
}
