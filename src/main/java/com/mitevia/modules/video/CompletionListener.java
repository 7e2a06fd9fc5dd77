/*
 * Moves playback on to the next URL in playUrls when the current one ends, or stops and closes the
 * player after the last one.
 */
package com.mitevia.modules.video;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.f0208.mitevia.util.Logger;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final VideoPlayerActivity activity;

    CompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Logger.debug("VideoPlayerActivity", "onCompletion中Thread=" + Thread.currentThread().getName());
        // Wakes one thread waiting on playLock, if any; the lock has to be held to call notify.
        synchronized (this.activity.playLock) {
            this.activity.playLock.notify();
            Logger.info("VideoPlayerActivity", "onCompletion...SYNC_Playing.notify()");
        }
        this.activity.handler.removeMessages(5);
        if (!this.activity.sourceChanging) {
            this.activity.handler.sendEmptyMessage(22);
            // currentIndex is static and shared by every instance; with three URLs and
            // currentIndex 1, index 2 plays next, while at 2 the check 3 > 3 fails and the
            // activity finishes.
            if (this.activity.playUrls.size() > VideoPlayerActivity.currentIndex + 1) {
                VideoPlayerActivity.currentIndex++;
                this.activity.playIndex(VideoPlayerActivity.currentIndex);
            } else {
                this.activity.player.stopPlayback();
                this.activity.finish();
            }
        }
    }
}
