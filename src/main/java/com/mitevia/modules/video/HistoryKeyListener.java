/*
 * Dismisses the history popup when Back goes down and ignores key releases. It returns false on
 * every path, so the event still reaches other handlers.
 */
package com.mitevia.modules.video;

import android.view.KeyEvent;
import android.view.View;

class HistoryKeyListener implements View.OnKeyListener{

    final HistoryActivity activity;

    HistoryKeyListener(HistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_UP) {

            return false;

        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activity.popupWindow.dismiss();
                break;
            default:
                break;
        }
        return false;
    }
}
