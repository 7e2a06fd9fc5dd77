/*
 * Dialog button handler that moves on to the next category, then dismisses the dialog.
 */
package com.mitevia.modules.video;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    RetryClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // categoryIndex is static, so the step persists across screens; for example, from 2 it
        // selects category 3.
        VideoPlayerActivity.categoryIndex++;
        this.activity.selectCategory(VideoPlayerActivity.categoryIndex);
        dialogInterface.dismiss();
    }
}
