/*
 * Runs UI updates posted as numbered messages on the player's handler: 8 hides the control bar, 1
 * and 2 show and hide loading, 6 opens the gotoNext dialog, 10 tunes to the number typed into
 * channelKeyBuffer and 7 clears that number display.
 */
package com.mitevia.modules.tvlive;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mitevia.R;

/**
 * 更新UI相关的信息，如Loading动画、频道号码等
 */
class UiHandler extends Handler {
    final TVLivePlayer player;

    UiHandler(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                player.controlBar.setVisibility(View.GONE);
                break;
            case 1: // 显示切换频道中..
                player.loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                player.loadingLayout.setVisibility(View.GONE);
                break;
            case 6:
                player.showDialog(R.id.gotoNext);
                break;

            case 10: {// 根据输入的频道号切换频道
                if (!TVLivePlayer.channelKeyBuffer.equals("")) {
                    // The buffer holds the typed digits, so "12" tunes to channel 12; parseInt
                    // accepts only a numeric string.
                    int position = Integer.parseInt(TVLivePlayer.channelKeyBuffer);
                    player.playChannelByNumber(position);
                }

                player.channelNumberText.setText(TVLivePlayer.channelKeyBuffer + "频道");
                // Clearing the static buffer after use makes the next typed number start empty,
                // while the label still shows the number just used.
                TVLivePlayer.channelKeyBuffer = "";
            }
            break;

            case 7: {
                if (null != player.channelNumberText) {
                    player.channelNumberText.setText("");
                }

                // The buffer is cleared here too, so a half-typed number is dropped when the
                // display hides.
                TVLivePlayer.channelKeyBuffer = "";
                player.channelNumberLayout.setVisibility(View.GONE);
            }
            break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
