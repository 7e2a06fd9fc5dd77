/*
 * On a player error, wakes any thread waiting on playLock, cancels message 5, then retries, offers
 * another source or closes the activity. PreparedListener sets playerReady, so each successful
 * prepare allows one retry.
 */
package com.mitevia.modules.video;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.f0208.mitevia.util.Logger;

class PlaybackErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoPlayerActivity activity;

    PlaybackErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger.debug("VideoPlayerActivity", "what=" + what);
        synchronized (this.activity.playLock) {
            this.activity.playLock.notify();
            Logger.info("VideoPlayerActivity", "onError...SYNC_Playing.notify()");
        }
        this.activity.handler.removeMessages(5);
        // An error during a deliberate switch is the old stream's: it only ends the switch.
        if (!this.activity.sourceChanging) {
            this.activity.handler.sendEmptyMessage(22);

            // Example: a stream prepares, setting playerReady, then fails; the first error clears
            // the flag and retries, and a second error before the next prepare falls through to
            // the checks below.
            if (this.activity.playerReady) {
                this.activity.playerReady = false;
                this.activity.retryPlay();
                return true;
            }
            if (!this.activity.player.isPlaying()) {
                // Another source is offered only while a later URL exists; if the last URL fails,
                // the activity closes.
                if (this.activity.playUrls.size() > VideoPlayerActivity.currentIndex + 1) {
                    VideoPlayerActivity.showSourceError(this.activity,
                            "=_= 该源暂时无法播放了，请选择其它视频源吧！我们会努力解决的！",
                            this.activity);
                } else {
                    this.activity.finish();
                }
            }
        }
        this.activity.sourceChanging = false;
        return true;
    }
}
