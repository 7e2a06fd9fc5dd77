/*
 * Handles a player error: it wakes a thread waiting on playingLock, marks the player idle, then
 * retries the current channel by reloading its playurl until retryCount reaches three. After that,
 * it logs an analytics event and shows an error message.
 */
package com.mitevia.modules.tvlive;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.umeng.analytics.MobclickAgent;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.R;


class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
    final TVLivePlayer player;

    PlayerErrorListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        try {
            // Notify comes first so a waiting thread is released even if the retry logic below
            // throws.
            synchronized (player.playingLock) {
                player.playingLock.notify();
                Logger.info("TVLivePlayer", "onError...SYNC_Playing.notify()");
            }

            player.playerState = TVLivePlayer.PlayerState.PLAYER_IDLE;

            // retryCount goes 0 to 1, 1 to 2, 2 to 3 with a reconnect toast each time; an error at
            // 3 or more gives up.
            if (player.retryCount >= 3) {
                // The event label joins the channel id and name, so id 12 and name X give 12X.
                String pos = player.channelMap.get(player.groupNames.get(player.currentGroupIndex)).get(player.currentChannelIndex).id
                        + player.channelMap.get(player.groupNames.get(player.currentGroupIndex)).get(player.currentChannelIndex).name;
                MobclickAgent.onEvent(
                        player.getApplicationContext(), "tv_error_1",
                        pos);
                player.showErrorMessage("=_= 该栏目暂时无法播放了，请选择其它栏目吧！我们会努力解决的！", player);
            } else {
                player.retryCount++;
                ToastUtil.show(player,
                        "正在为您重新连接，第" + player.retryCount + "次..",
                        R.drawable.toast_icon);

                String playurl = player.channelMap.get(player.groupNames.get(player.currentGroupIndex)).get(player.currentChannelIndex).playurl;
                player.loadPlayUrl(playurl, true);
            }

        } catch (Exception e) {
        }
        return false;
    }
}
