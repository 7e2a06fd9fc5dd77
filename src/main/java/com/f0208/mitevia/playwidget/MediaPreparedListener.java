/*
 * Runs once per stream when asynchronous preparation ends.
 */
package com.f0208.mitevia.playwidget;

import android.media.MediaPlayer;

/** The stream is prepared: the picture ratio, the app's listener, then playback if asked for. */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final BDCloudVideoView videoView;

    MediaPreparedListener(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PREPARED must be set first, because applyScalingMode and start both do nothing until the
        // view is ready.
        videoView.setState(BDCloudVideoView.PlayerState.STATE_PREPARED);
        videoView.applyScalingMode();
        if (videoView.onPreparedListener != null) videoView.onPreparedListener.onPrepared(videoView);
        // The app's onPrepared runs before this check, so a start() or pause() made inside it
        // decides whether playback begins.
        if (videoView.startWhenPrepared) videoView.start();
    }
}
