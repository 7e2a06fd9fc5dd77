/*
 * Listens to BDCloudVideoView state changes and, when the view enters STATE_PAUSED, sends message
 * 1366 to the activity's handler; every other state is ignored.
 */
package com.mitevia.modules.video;

import com.f0208.mitevia.playwidget.BDCloudVideoView;

class PlayerStateListener implements BDCloudVideoView.OnPlayerStateListener {
    final VideoPlayerActivity activity;

    PlayerStateListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {
        if (playerState == BDCloudVideoView.PlayerState.STATE_PAUSED) {
            this.activity.handler.sendEmptyMessage(1366);
        }
    }
}
