package com.mitevia.modules.tvlive;

import android.view.View;

import com.baidu.cloud.media.player.IMediaPlayer;

class TVLiveInfoListener implements IMediaPlayer.OnInfoListener {
    final TVLivePlayer player;

    TVLiveInfoListener(TVLivePlayer tVLivePlayer) {
        this.player = tVLivePlayer;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        // 701 shows the loading view and sends message 1; 702 sends message 2 and restarts the 5 s
        // and 10 s timers.
        if (i == 701) {
            this.player.loadingView.setVisibility(View.VISIBLE);
            this.player.handler.sendEmptyMessage(1);
        } else if (i == 702) {
            this.player.handler.sendEmptyMessage(2);
            this.player.handler.removeMessages(7);
            this.player.handler.sendEmptyMessageDelayed(7, 5000);
            this.player.handler.removeMessages(21845);
            this.player.handler.sendEmptyMessageDelayed(21845, 10000);
        }
        // Returns true for every info code, including ones not checked above.
        return true;
    }
}
