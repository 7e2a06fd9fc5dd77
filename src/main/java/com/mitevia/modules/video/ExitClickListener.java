/*
 * Dialog button handler that dismisses the dialog first and then finishes the player activity, for
 * any button index passed in.
 */
package com.mitevia.modules.video;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    ExitClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
