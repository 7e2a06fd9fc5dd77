/*
 * Lets the D-pad step the second setting row through activity.secondOptions. A left or right
 * key-down looks up the label now in secondOptionText and replaces it with the neighbouring entry,
 * wrapping past either end. Meanwhile the arrow on that side shows its pressed image until the
 * key-up puts back the normal one. Only fields of the SettingPlayActivity passed to the
 * constructor are touched.
 */
package com.f0208.mitevia.modules.set;

import android.view.KeyEvent;
import android.view.View;

import com.mitevia.R;

class SecondPlayOptionKeyListener implements View.OnKeyListener {

    final SettingPlayActivity activity;

    SecondPlayOptionKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        String text = (String) activity.secondOptionText.getText();
        int index;
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // If several entries equal the label, the last one is used. An unknown or
                        // null label counts as entry 0, so left then shows the last entry.
                        index = 0;
                        for (int j = 0; j < activity.secondOptions.length; j++) {
                            if (text != null && text.equals(activity.secondOptions[j])) {
                                index = j;
                            }
                        }
                        // Example with four options: entry 0 wraps to entry 3, and entry 3 steps
                        // back to entry 2.
                        if (index == 0) {
                            activity.secondOptionText.setText(activity.secondOptions[activity.secondOptions.length - 1]);
                        } else {
                            activity.secondOptionText.setText(activity.secondOptions[index - 1]);
                        }
                        activity.secondLeftArrow.setImageResource(R.drawable.arrow_left_pressed);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        index = 0;
                        for (int j = 0; j < activity.secondOptions.length; j++) {
                            if (text != null && text.equals(activity.secondOptions[j])) {
                                index = j;
                            }
                        }
                        // The array must have at least one entry. With four options, entry 3 wraps
                        // to entry 0, and an unknown label moves to entry 1.
                        if (index == activity.secondOptions.length - 1) {
                            activity.secondOptionText.setText(activity.secondOptions[0]);
                        } else {
                            activity.secondOptionText.setText(activity.secondOptions[index + 1]);
                        }
                        activity.secondRightArrow.setImageResource(R.drawable.arrow_right_pressed);
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        activity.secondLeftArrow.setImageResource(R.drawable.arrow_left_normal);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        activity.secondRightArrow.setImageResource(R.drawable.arrow_right_normal);
                        break;
                }
                break;
            default:
                break;
        }
        // Not consuming the event keeps the view's default key handling in play.
        return false;
    }
}
