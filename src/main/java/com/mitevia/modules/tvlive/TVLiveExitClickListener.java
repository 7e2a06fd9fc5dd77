/*
 * Dialog button handler that dismisses its dialog and then ends the player by calling finish.
 */
package com.mitevia.modules.tvlive;

import android.content.DialogInterface;

class TVLiveExitClickListener implements DialogInterface.OnClickListener {
    final TVLivePlayer player;

    TVLiveExitClickListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.player.finish();
    }
}
