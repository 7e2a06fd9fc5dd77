/*
 * Handles taps on the channel list. In full screen a tap only toggles the playback controls;
 * otherwise it loads the tapped channel's URL and records its name for display.
 */
package com.app.mitevia.modules.tvback;

import android.view.View;
import android.widget.AdapterView;


class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final TVBackActivity activity;

    ChannelItemClickListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.fullScreen) {
            if (this.activity.controlsVisible) {
                this.activity.hideControls();
                this.activity.stopHideTimer();
            } else {
                this.activity.showControls();
                this.activity.startHideTimer();
            }
            this.activity.refreshControls();
            return;
        }
        // position indexes the static channels list directly, so the list shown must be backed by
        // that list in the same order. The name is stored after loadChannel is called.
        this.activity.loadChannel(TVBackActivity.channels.get(position).getUrl(), 3);
        this.activity.channelName = TVBackActivity.channels.get(position).getName();
    }
}
