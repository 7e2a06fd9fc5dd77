/*
 * Closes the playback error dialog by cancelling it when its button is pressed; the stored error
 * listener is not used here.
 */
package com.app.mitevia.modules.tvback;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PlaybackErrorListener errorListener;

    DialogCancelListener(PlaybackErrorListener listener) {
        this.errorListener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
