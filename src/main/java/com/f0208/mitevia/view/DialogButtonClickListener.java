/*
 * Turns a view click into a DialogInterface click: the clicked view is ignored, and the listener
 * gets the WiFiDialog together with a fixed which value such as BUTTON_POSITIVE.
 */
package com.f0208.mitevia.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * A WiFiDialog button: runs its listener with the dialog and the button's place, and leaves the
 * dialog open.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final WiFiDialog dialog;
    final DialogInterface.OnClickListener listener;
    final int which;

    DialogButtonClickListener(WiFiDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so every bound button needs a listener.
        listener.onClick(dialog, which);
    }
}
