/*
 * Plays the channel tapped in the channel list of the selected group, marks it in the adapter and
 * records it as the current group and channel. It also removes and resends delayed message 8, so
 * that 10 s timer restarts from this tap.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;



class TVLiveChannelClickListener implements AdapterView.OnItemClickListener {
    final TVLivePlayer player;

    TVLiveChannelClickListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.player.handler.removeMessages(8);
        this.player.handler.sendEmptyMessageDelayed(8, 10000);
        this.player.channelAdapter.setSelectedPosition(position);
        // The URL is found by taking the group adapter's selected index, then the group name at
        // that index, then the tapped position within that group's channel list.
        String playurl = this.player.channelMap.get(this.player.groupNames.get(this.player.groupAdapter.getSelectedPosition())).get(position).playurl;
        // The current indices are updated before loadPlayUrl runs.
        this.player.currentGroupIndex = this.player.groupAdapter.getSelectedPosition();
        this.player.currentChannelIndex = position;
        this.player.loadPlayUrl(playurl, false);
    }
}
