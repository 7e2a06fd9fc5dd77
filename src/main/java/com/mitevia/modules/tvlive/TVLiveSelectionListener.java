/*
 * Removes and resends the player's delayed message 8 whenever a list item gains selection, so
 * every selection change restarts that 10 s timer, as taps do in the click listeners.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

class TVLiveSelectionListener implements AdapterView.OnItemSelectedListener {
    final TVLivePlayer player;

    TVLiveSelectionListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.player.handler.removeMessages(8);
        this.player.handler.sendEmptyMessageDelayed(8, 10000);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
