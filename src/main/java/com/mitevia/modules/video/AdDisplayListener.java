/*
 * Tracks the ad lifecycle in the player activity's adShowing flag. Only onDisplaying sets it, and
 * each other callback here clears it. Closing or skipping the ad also restarts the player, while
 * finishing, failing or terminating leaves playback as it is.
 */
package com.mitevia.modules.video;

import com.dalsaria.euthenia.manager.OnAdDisplayListenerAdapter;

class AdDisplayListener extends OnAdDisplayListenerAdapter {
    final VideoPlayerActivity activity;

    AdDisplayListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClosed() {
        super.onClosed();
        this.activity.player.start();
        this.activity.adShowing = false;
    }

    @Override
    public void onDisplaying() {
        super.onDisplaying();
        this.activity.adShowing = true;
    }

    @Override
    public void onFailed(Throwable th) {
        super.onFailed(th);
        this.activity.adShowing = false;
    }

    @Override
    public void onFinished() {
        // Unlike onClosed, this neither calls the base method nor restarts the player.
        this.activity.adShowing = false;
    }

    @Override
    public void onSkipped() {
        this.activity.player.start();
        this.activity.adShowing = false;
    }

    @Override
    public void onTerminated() {
        this.activity.adShowing = false;
    }
}
