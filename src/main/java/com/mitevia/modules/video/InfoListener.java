/*
 * Reacts to the player's buffering start and end: shows or hides the loading view and stops or
 * restarts handler message 5.
 */
package com.mitevia.modules.video;

import android.media.MediaPlayer;

import com.baidu.cloud.media.player.IMediaPlayer;

class InfoListener implements IMediaPlayer.OnInfoListener {

    final VideoPlayerActivity activity;

    InfoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: // 开始缓冲
                this.activity.showLoading();
                this.activity.handler.removeMessages(5);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: // 缓冲结束
                this.activity.hideLoading();
                this.activity.handler.sendEmptyMessage(5);
                // Same steps as PreparedListener: any pending 1365 is removed first so only one is
                // queued 10 seconds ahead.
                this.activity.handler.removeMessages(1365);
                this.activity.handler.sendEmptyMessageDelayed(1365, 10000L);
                break;

            default:

                break;
        }
        // Returns true for every info code, including the ones it ignores.
        return true;
    }
}
