/*
 * Handles buffering info events from the media player by showing the loading view and sending
 * handler messages. It ignores all other info codes and returns true for every event.
 */
package com.mitevia.modules.tvlive;

import android.view.View;

import com.baidu.cloud.media.player.IMediaPlayer;
import android.media.MediaPlayer;

class TVLiveInfoListener implements IMediaPlayer.OnInfoListener {
    final TVLivePlayer player;

    TVLiveInfoListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Buffering start shows the loading view and sends message 1; its end sends message 2 and restarts the 5 s
        // and 10 s timers.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            this.player.loadingLayout.setVisibility(View.VISIBLE);
            this.player.handler.sendEmptyMessage(1);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            this.player.handler.sendEmptyMessage(2);
            // Each delayed send is preceded by removeMessages, so only one copy of 7 and of 21845
            // is pending. Repeated buffering ends then push the deadlines back instead of stacking
            // timers.
            this.player.handler.removeMessages(7);
            this.player.handler.sendEmptyMessageDelayed(7, 5000);
            this.player.handler.removeMessages(21845);
            this.player.handler.sendEmptyMessageDelayed(21845, 10000);
        }
        return true;
    }
}
