/*
 * Click handler that calls the activity's hideControls and then showControls on every click, so
 * the controls are shown afresh.
 */
package com.mitevia.modules.video;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    ControlClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideControls();
        this.activity.showControls();
    }
}
