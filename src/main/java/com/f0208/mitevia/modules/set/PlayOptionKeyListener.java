/*
 * Cycles the first setting row through activity.firstOptions with the D-pad. On a left or right
 * key-down it finds the label shown in firstOptionText and writes the previous or next entry,
 * wrapping at both ends. It also swaps that side's arrow to its pressed image until the key-up
 * restores the normal one. The listener works only on fields of the SettingPlayActivity it was
 * built with.
 */
package com.f0208.mitevia.modules.set;

import android.view.KeyEvent;
import android.view.View;

import com.mitevia.R;

class PlayOptionKeyListener implements View.OnKeyListener {

    final SettingPlayActivity activity;

    PlayOptionKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        String text = (String) activity.firstOptionText.getText();
        int index;
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // The last matching entry wins. With no match, or null text, index stays
                        // 0, so left jumps to the last entry.
                        index = 0;
                        for (int j = 0; j < activity.firstOptions.length; j++) {
                            if (text != null && text.equals(activity.firstOptions[j])) {
                                index = j;
                            }
                        }
                        // With three options, entry 0 wraps to entry 2 and entry 2 steps back to
                        // entry 1.
                        if (index == 0) {
                            activity.firstOptionText.setText(activity.firstOptions[activity.firstOptions.length - 1]);
                        } else {
                            activity.firstOptionText.setText(activity.firstOptions[index - 1]);
                        }
                        activity.firstLeftArrow.setImageResource(R.drawable.arrow_left_pressed);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        index = 0;
                        for (int j = 0; j < activity.firstOptions.length; j++) {
                            if (text != null && text.equals(activity.firstOptions[j])) {
                                index = j;
                            }
                        }
                        // Needs a non-empty array. With three options, entry 2 wraps to entry 0,
                        // and an unmatched label goes to entry 1.
                        if (index == activity.firstOptions.length - 1) {
                            activity.firstOptionText.setText(activity.firstOptions[0]);
                        } else {
                            activity.firstOptionText.setText(activity.firstOptions[index + 1]);
                        }
                        activity.firstRightArrow.setImageResource(R.drawable.arrow_right_pressed);
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        activity.firstLeftArrow.setImageResource(R.drawable.arrow_left_normal);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        activity.firstRightArrow.setImageResource(R.drawable.arrow_right_normal);
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }
}
