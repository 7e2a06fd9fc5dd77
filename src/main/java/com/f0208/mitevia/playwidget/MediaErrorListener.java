/*
 * Sends MediaPlayer errors into the view's fail, which sets the ERROR state and decides the
 * returned handled flag.
 */
package com.f0208.mitevia.playwidget;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final BDCloudVideoView videoView;

    MediaErrorListener(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return videoView.fail(what, extra);
    }
}
