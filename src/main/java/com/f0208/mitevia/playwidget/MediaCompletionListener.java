/*
 * Marks the view as completed, drops any pending start and then tells the view's completion
 * listener, with the view as source.
 */
package com.f0208.mitevia.playwidget;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final BDCloudVideoView videoView;

    MediaCompletionListener(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETED still counts as ready, so a later start() plays this player's stream again.
        videoView.setState(BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED);
        videoView.startWhenPrepared = false;
        if (videoView.onCompletionListener != null) videoView.onCompletionListener.onCompletion(videoView);
    }
}
