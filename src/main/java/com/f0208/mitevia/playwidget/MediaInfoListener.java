/*
 * Forwards MediaPlayer info events to the view's info listener, with the view as source; returns
 * false, meaning not handled, when no listener is set.
 */
package com.f0208.mitevia.playwidget;

import android.media.MediaPlayer;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final BDCloudVideoView videoView;

    MediaInfoListener(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return videoView.onInfoListener != null && videoView.onInfoListener.onInfo(videoView, what, extra);
    }
}
