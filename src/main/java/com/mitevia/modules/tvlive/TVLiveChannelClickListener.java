package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.tvlive.entity.TVChannel;

import java.util.List;

class TVLiveChannelClickListener implements AdapterView.OnItemClickListener {
    final TVLivePlayer player;

    TVLiveChannelClickListener(TVLivePlayer tVLivePlayer) {
        this.player = tVLivePlayer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.player.handler.removeMessages(8);
        this.player.handler.sendEmptyMessageDelayed(8, 10000);
        this.player.channelAdapter.setSelectedPosition(i);
        // Reads from the group highlighted in the group list, which may differ from the playing
        // group; playurl is used, not playAddress.
        String str = ((TVChannel) ((List) this.player.channelMap.get(this.player.groupNames.get(this.player.groupAdapter.getSelectedPosition()))).get(i)).playurl;
        // The current indices are updated before playChannel runs.
        this.player.currentGroupIndex = this.player.groupAdapter.getSelectedPosition();
        this.player.currentChannelIndex = i;
        this.player.playChannel(str, false);
    }
}
