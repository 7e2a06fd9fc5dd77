/*
 * Lets the D-pad step OtherActivity's fifth setting through the shared valueOptions array: Left
 * moves back one entry and Right moves forward one, and both wrap at the ends. Key-down changes
 * the text and sets the pressed arrow image; key-up puts the other image back. The listener
 * touches only activity fields, so fifthValueText, both arrow buttons and valueOptions must be set
 * before the first key event.
 */
package com.f0208.mitevia.modules.set;

import android.view.KeyEvent;
import android.view.View;

import com.mitevia.R;

// Cycles the value with the D-pad and swaps the arrow images while a key is held.
class FifthValueKeyListener implements android.view.View.OnKeyListener
{
	final OtherActivity activity;

	FifthValueKeyListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Read once for every event, whatever its action, so it holds the value shown before this
		// step.
		String nowValue = this.activity.fifthValueText.getText().toString();
		// A held key sends repeated key-down events, and each one steps the value again.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
			switch (keyCode) 
	        {
	        case KeyEvent.KEYCODE_DPAD_LEFT:
		        int index = 0;
		        for (int i = 0; i < this.activity.valueOptions.length; i++)
					if (nowValue != null && nowValue.equals(this.activity.valueOptions[i]))
					{
						index = i;
					}
				// With options {A, B, C}: text B gives index 1 and shows A, while text A, or text
				// not in the list, leaves index 0 and wraps to C. An empty array would fail on
				// index -1.
				if (index == 0)
					this.activity.fifthValueText.setText(this.activity.valueOptions[this.activity.valueOptions.length-1]);
				else
					this.activity.fifthValueText.setText(this.activity.valueOptions[index - 1]);
			    this.activity.fifthLeftButton.setImageResource(R.drawable.left);
	        	break;
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
		        index = 0;
		        for (int i = 0; i < this.activity.valueOptions.length; i++)
					if (nowValue != null && nowValue.equals(this.activity.valueOptions[i]))
					{
						index = i;
					}
				// Text C gives index 2, the last entry, so A is shown; unmatched text gives index
				// 0 and moves on to B. If entries repeat, the loop keeps the last match.
				if (index == this.activity.valueOptions.length-1)
					this.activity.fifthValueText.setText(this.activity.valueOptions[0]);
				else
					this.activity.fifthValueText.setText(this.activity.valueOptions[index + 1]);
			    this.activity.fifthRightButton.setImageResource(R.drawable.right);
	        	break;
	        default:
	        	break;
	        }
        }
		else if (event.getAction() == KeyEvent.ACTION_UP)
        {
        	switch (keyCode) 
	        {
	        case KeyEvent.KEYCODE_DPAD_LEFT:
			    this.activity.fifthLeftButton.setImageResource(R.drawable.left_yellow);
	        	break;
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
			    this.activity.fifthRightButton.setImageResource(R.drawable.right_yellow);
	        	break;
	        default:
	        	break;
	        }
        }
        // Returning false leaves the event unconsumed, so other handlers and the view's default
        // key handling still see it.
        return false;
	}

}
