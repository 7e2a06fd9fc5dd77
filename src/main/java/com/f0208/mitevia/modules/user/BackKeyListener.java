/*
 * Closes the user screen's popup window when the back key goes down, without consuming the event.
 */
package com.f0208.mitevia.modules.user;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final UserActivity activity;

    BackKeyListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only non-up actions reach the dismiss, so one press is not handled twice on its down and
        // up edges.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.popupWindow.dismiss();
        }
        return false;
    }
}
