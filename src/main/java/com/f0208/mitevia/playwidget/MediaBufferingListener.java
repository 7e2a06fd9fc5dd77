/*
 * Passes MediaPlayer buffering percentages on to the view's buffering listener, with the view as
 * source; with no listener set, the update is dropped.
 */
package com.f0208.mitevia.playwidget;

import android.media.MediaPlayer;

class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final BDCloudVideoView videoView;

    MediaBufferingListener(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (videoView.onBufferingUpdateListener != null) videoView.onBufferingUpdateListener.onBufferingUpdate(videoView, percent);
    }
}
