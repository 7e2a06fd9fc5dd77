/*
 * Receives buffering-percentage updates from the media player for the playback screen and does
 * nothing with them.
 */
package com.app.mitevia.modules.tvback;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final TVBackActivity activity;

    BufferingUpdateListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}
