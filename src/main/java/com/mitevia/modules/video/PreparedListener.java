/*
 * Completes setup once a stream is prepared: hides loading, applies the shared scalingMode,
 * restarts message 5, reschedules 1365 for 10 seconds, resumes at any saved position and arms one
 * retry.
 */
package com.mitevia.modules.video;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.f0208.mitevia.util.Logger;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPlayerActivity activity;

    PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.activity.hideLoading();
        this.activity.player.setVideoScalingMode(VideoPlayerActivity.scalingMode);
        this.activity.handler.sendEmptyMessage(5);
        this.activity.handler.removeMessages(1365);
        this.activity.handler.sendEmptyMessageDelayed(1365, 10000L);
        if (this.activity.seekPosition > 0) {
            this.activity.player.seekTo(this.activity.seekPosition);
            Logger.info("VideoPlayerActivity", "seekTo======" + this.activity.seekPosition);
            // Cleared after use, so a later prepare does not seek again unless seekPosition is set
            // anew.
            this.activity.seekPosition = 0;
        }
        // PlaybackErrorListener reads this flag and spends it on a single retry.
        this.activity.playerReady = true;
    }
}
