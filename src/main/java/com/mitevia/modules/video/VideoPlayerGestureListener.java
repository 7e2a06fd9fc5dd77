/*
 * Turns touch gestures on the player into control actions. A confirmed single tap toggles the
 * controls, and a long press shows them afresh. Double taps are consumed without action, while
 * flings and scrolls are declined.
 */
package com.mitevia.modules.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.f0208.mitevia.util.Logger;

class VideoPlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoPlayerActivity activity;

    VideoPlayerGestureListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Returning true consumes the double tap, so GestureDetector sends no onSingleTapConfirmed
        // for it.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return super.onDoubleTapEvent(motionEvent);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Logger.info("VideoPlayerActivity", "mGestureDetector...onDown");
        return super.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Logger.info("VideoPlayerActivity", "mGestureDetector...onFling");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.activity.hideControls();
        this.activity.showControls();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // If hidden, the progress is shown and a hide is scheduled. If visible, the pending hide
        // is cancelled before hiding. updatePlayback runs either way.
        if (!this.activity.controlsVisible) {
            this.activity.showProgress();
            this.activity.scheduleHide();
        } else {
            this.activity.cancelHide();
            this.activity.hideControls();
        }
        this.activity.updatePlayback();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Logger.info("VideoPlayerActivity", "mGestureDetector...onSingleTapUp");
        return super.onSingleTapUp(motionEvent);
    }
}
