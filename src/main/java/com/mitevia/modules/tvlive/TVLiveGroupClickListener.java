/*
 * Switches the channel list to the tapped group by looking up that group's channels by name,
 * building a new ChannelListAdapter over them and marking the group selected. Any exception during
 * the switch is swallowed, which leaves the lists in whatever state they had reached.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.tvlive.adapter.ChannelListAdapter;


class TVLiveGroupClickListener implements AdapterView.OnItemClickListener {
    final TVLivePlayer player;

    TVLiveGroupClickListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            this.player.handler.removeMessages(8);
            this.player.handler.sendEmptyMessageDelayed(8, 10000);
            // Tapping the group that is already selected only restarts the timer; the channel list
            // is not rebuilt.
            if (position == this.player.groupAdapter.getSelectedPosition()) {
                return;
            }
            this.player.currentChannels = this.player.channelMap.get(this.player.groupNames.get(position));
            // A new adapter starts with selection 0, so the lines below set the real selection
            // after it is attached.
            this.player.channelAdapter = new ChannelListAdapter(this.player.currentChannels, this.player);
            this.player.channelListView.setAdapter(this.player.channelAdapter);
            this.player.groupAdapter.setSelectedPosition(position);
            // Highlight the playing channel only inside its own group
            int channelPosition;
            if (position == this.player.currentGroupIndex) {
                channelPosition = this.player.currentChannelIndex;
            } else {
                // Example: while group 2 channel 5 plays, tapping group 0 gives -1 and no row is
                // lit, and tapping group 2 again lights row 5.
                channelPosition = -1;
            }
            this.player.channelAdapter.setSelectedPosition(channelPosition);
        } catch (Exception e) {
        }
    }
}
