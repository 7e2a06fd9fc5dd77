/*
 * Click listener bound to a VodDetailsActivity; onClick reads its videoId and changes no activity
 * or view state.
 */
package com.mitevia.modules.video;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    NoopClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String videoId = this.activity.videoId;
    }
}
