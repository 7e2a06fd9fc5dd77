package com.app.mitevia.modules.tvback;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {
    final TVBackActivity activity;

    KeyDismissListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The menu closes on the non-up event, and returning false lets the key propagate.
        if (event.getAction() != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.menuPopup.dismiss();
        }
        return false;
    }
}
