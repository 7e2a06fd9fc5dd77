/*
 * Takes end-of-playback callbacks from the media player and ignores them, because onCompletion has
 * an empty body.
 */
package com.mitevia.modules.tvlive;

import com.baidu.cloud.media.player.IMediaPlayer;

class TVLiveCompletionListener implements IMediaPlayer.OnCompletionListener {
    final TVLivePlayer player;

    TVLiveCompletionListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
    }
}
