/*
 * Drives the two-level settings menu in optionListView. A main-menu click stores which of three
 * settings was picked in the static lastTrackIndex and loads that setting's items. A sub-menu
 * click applies the value to the player, saves it in SharedPrefs and redraws the menu. inMainMenu
 * and inSubMenu, shared with BackKeyListener, track which level shows.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.tvlive.adapter.OptionListAdapter;
import com.f0208.mitevia.util.MenuItemsUtil;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.R;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final TVLivePlayer player;

    SettingsItemClickListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The flags flip before the switch, so a position outside 0 to 2 still enters sub-menu
        // mode with the old list.
        if (player.inMainMenu) {
            player.inMainMenu = false;
            player.inSubMenu = true;
            switch (pos) {
                case 0:
                    // Main-menu position n loads menu n+1 and stores lastTrackIndex n, which picks
                    // the branch on the next sub-menu click.
                    TVLivePlayer.lastTrackIndex = 0;
                    player.optionListView.setAdapter(new OptionListAdapter(player, MenuItemsUtil
                            .getMenuItems(1), 0, player.inSubMenu));
                    break;
                case 1:
                    TVLivePlayer.lastTrackIndex = 1;
                    player.optionListView.setAdapter(new OptionListAdapter(player, MenuItemsUtil
                            .getMenuItems(2), 1, player.inSubMenu));
                    break;
                case 2:
                    TVLivePlayer.lastTrackIndex = 2;
                    player.optionListView.setAdapter(new OptionListAdapter(player, MenuItemsUtil
                            .getMenuItems(3), 2, player.inSubMenu));
                    break;
                default:
                    break;
            }
        } else if (player.inSubMenu) {
            switch (TVLivePlayer.lastTrackIndex) {
                case 0:
                    TVLivePlayer.hwDecodeMode = pos;
                    // Position 0 means software and 1 hardware decoding; the saved mIsSWDecode
                    // flag is the inverse, 1 for software.
                    player.isHwDecode = pos == 1;
                    if (pos == 0) {
                        SharedPrefs.putInt(
                                player.getApplicationContext(), "mIsSWDecode", 1);
                        SharedPrefs.putString(player.getApplicationContext(),
                                "play_decode", "软解码");
                    } else if (pos == 1) {
                        SharedPrefs.putInt(
                                player.getApplicationContext(), "mIsSWDecode", 0);
                        SharedPrefs.putString(player.getApplicationContext(),
                                "play_decode", "硬解码");
                    }

                    // Playback stops before the decode mode changes and restarts after;
                    // setDecodeMode gets 0 for hardware and 1 for software.
                    player.stopPlay();
                    player.videoView.setDecodeMode(player.isHwDecode ? 0 : 1);
                    player.startPlay();
                    break;
                case 1:
                    TVLivePlayer.scalingMode = pos;
                    player.videoView.setVideoScalingMode(TVLivePlayer.scalingMode);
                    String ratioName = player.getResources()
                            .getStringArray(R.array.play_ratio)[TVLivePlayer.scalingMode];
                    SharedPrefs.putString(player.getApplicationContext(),
                            "play_ratio", ratioName);
                    break;
                case 2: // 换源
                    // The position is stored as is in playPreFlag and the playPre preference, and
                    // the channel replays so the choice applies at once.
                    TVLivePlayer.playPreFlag = pos;
                    if (pos == 0) {
                        SharedPrefs.putInt(
                                player.getApplicationContext(), "playPre", 0);
                    } else if (pos == 1) {
                        SharedPrefs.putInt(
                                player.getApplicationContext(), "playPre", 1);
                    }
                    player.playCurrent();
                    break;
                default:
                    // An unknown lastTrackIndex returns before refreshOptionMenu, leaving the menu
                    // unchanged.
                    return;
            }
            player.refreshOptionMenu();
        }
    }
}
