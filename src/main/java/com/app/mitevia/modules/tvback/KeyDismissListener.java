package com.app.mitevia.modules.tvback;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {
    final TVBackActivity activity;

    KeyDismissListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP and key 4 is KEYCODE_BACK. The menu closes on the non-up event,
        // and returning false lets the key propagate.
        if (event.getAction() != 1 && keyCode == 4) {
            this.activity.menuPopup.dismiss();
        }
        return false;
    }
}
