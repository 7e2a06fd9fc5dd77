/*
 * Uses the D-pad to cycle OtherActivity's fourth setting through its own fourthValueOptions array
 * rather than the valueOptions array the other settings share. Left steps to the previous entry
 * and Right to the next, and each wraps around. Key-down updates the text and the pressed arrow's
 * image, and key-up swaps that arrow's image back. fourthValueText, the two fourth arrows and
 * fourthValueOptions must exist before key events arrive.
 */
package com.f0208.mitevia.modules.set;

import android.view.KeyEvent;
import android.view.View;

import com.mitevia.R;

// Cycles the value with the D-pad and swaps the arrow images while a key is held.
class FourthValueKeyListener implements android.view.View.OnKeyListener
{
	final OtherActivity activity;
	
	FourthValueKeyListener(OtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Fetched once at the start, so it is the text shown before this event changes it.
		String nowValue = this.activity.fourthValueText.getText().toString();
		if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
			switch (keyCode) 
	        {
	        case KeyEvent.KEYCODE_DPAD_LEFT:
		        int index = 0;
		        for (int i = 0; i < this.activity.fourthValueOptions.length; i++)
					if (nowValue != null && nowValue.equals(this.activity.fourthValueOptions[i]))
					{
						index = i;
					}
				// Index 0 covers both the first entry and text absent from fourthValueOptions;
				// either way Left wraps to the last entry. With three options, index 0 shows entry
				// 2. An empty array fails at index -1.
				if (index == 0)
					this.activity.fourthValueText.setText(this.activity.fourthValueOptions[this.activity.fourthValueOptions.length-1]);
				else
					this.activity.fourthValueText.setText(this.activity.fourthValueOptions[index - 1]);
			    this.activity.fourthLeftButton.setImageResource(R.drawable.left);
	        	break;
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
		        index = 0;
		        for (int i = 0; i < this.activity.fourthValueOptions.length; i++)
					if (nowValue != null && nowValue.equals(this.activity.fourthValueOptions[i]))
					{
						index = i;
					}
				// With three options, index 2 wraps to entry 0 and index 1 shows entry 2. If an
				// entry repeats, the loop keeps its last position.
				if (index == this.activity.fourthValueOptions.length-1)
					this.activity.fourthValueText.setText(this.activity.fourthValueOptions[0]);
				else
					this.activity.fourthValueText.setText(this.activity.fourthValueOptions[index + 1]);
			    this.activity.fourthRightButton.setImageResource(R.drawable.right);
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
			    this.activity.fourthLeftButton.setImageResource(R.drawable.left_yellow);
	        	break;
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
			    this.activity.fourthRightButton.setImageResource(R.drawable.right_yellow);
	        	break;
	        default:
	        	break;
	        }
        }
        // Not consuming the event lets the key also reach the view's default handling.
        return false;
	}
}
