/*
 * Receives buffering progress from the player, logs it and shows it on the activity's bufferBar.
 */
package com.mitevia.modules.video;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.f0208.mitevia.util.Logger;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final VideoPlayerActivity activity;

    BufferingListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {
        Logger.debug("VideoPlayerActivity", "缓冲。。。=" + progress);
        // The value is set unchanged, so bufferBar's maximum has to be on the same scale the
        // player reports.
        this.activity.bufferBar.setProgress(progress);
    }
}
