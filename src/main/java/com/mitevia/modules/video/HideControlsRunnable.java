/*
 * VideoPlayerActivity keeps one instance as hideTask; scheduleHide removes any pending copy before
 * posting it five seconds ahead, so only the latest timer runs.
 */
package com.mitevia.modules.video;

/** Hides the controls when the hide timer runs out. */
class HideControlsRunnable implements Runnable {
    final VideoPlayerActivity activity;

    HideControlsRunnable(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.hideControls();
    }
}
