/*
 * Dialog button handler that asks the player to retry playback and then dismisses the dialog.
 */
package com.mitevia.modules.tvlive;

import android.content.DialogInterface;

class TVLiveRetryClickListener implements DialogInterface.OnClickListener {
    final TVLivePlayer player;

    TVLiveRetryClickListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.player.retryPlay();
        dialogInterface.dismiss();
    }
}
