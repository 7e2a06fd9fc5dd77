/*
 * Runs once a stream is ready: it sends messages 3 and 2, restarts the 10 s timer for 21845 and
 * the 5 s timer for 7, and sets retryCount to 0. It then gives the current channel the playing
 * address if it had none stored. Exceptions, such as an index out of range, are caught and
 * ignored.
 */
package com.mitevia.modules.tvlive;

import android.text.TextUtils;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.f0208.mitevia.modules.tvlive.entity.TVChannel;
import com.f0208.mitevia.util.Logger;


class TVLivePreparedListener implements IMediaPlayer.OnPreparedListener {
    final TVLivePlayer player;

    TVLivePreparedListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        try {
            Logger.info("TVLivePlayer", "setOnPreparedListener...");
            this.player.handler.sendEmptyMessage(3);
            this.player.handler.sendEmptyMessage(2);
            this.player.handler.removeMessages(21845);
            this.player.handler.sendEmptyMessageDelayed(21845, 10000);
            // Every successful preparation brings retryCount back to 0.
            this.player.retryCount = 0;
            this.player.handler.removeMessages(7);
            this.player.handler.sendEmptyMessageDelayed(7, 5000);
            // The channel is found through currentGroupIndex and currentChannelIndex, which the
            // channel click listener sets before loading the URL.
            TVChannel channel = this.player.channelMap.get(this.player.groupNames.get(this.player.currentGroupIndex)).get(this.player.currentChannelIndex);
            // A channel without a stored address takes the one currently playing
            if (TextUtils.isEmpty(channel.playAddress)) {
                channel.playAddress = this.player.currentPlayAddress;
                // After this the channel's playAddress is no longer empty, so later preparations
                // of the same channel object skip this branch.
                this.player.updateChannelAddress(channel);
            }
        } catch (Exception e) {
        }
    }
}
