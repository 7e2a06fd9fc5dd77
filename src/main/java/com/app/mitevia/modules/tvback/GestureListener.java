/*
 * Maps touch gestures on the playback view to activity actions. In full screen, double tap and
 * long press open the menu; a single tap toggles the controls.
 */
package com.app.mitevia.modules.tvback;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TVBackActivity activity;

    GestureListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    /**
     * The hide timer is stopped before the menu opens. Returning true consumes the double tap even
     * outside full screen.
     */
    public boolean onDoubleTap(MotionEvent e) {
        if (this.activity.fullScreen) {
            this.activity.stopHideTimer();
            this.activity.showMenu();
        }
        return true;
    }

    public void onLongPress(MotionEvent e) {
        if (this.activity.fullScreen) {
            this.activity.stopHideTimer();
            this.activity.showMenu();
        }
    }

    /**
     * Unlike the list listeners, this toggles the controls whether or not the view is full screen.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.activity.controlsVisible) {
            this.activity.hideControls();
            this.activity.stopHideTimer();
        } else {
            this.activity.showControls();
            this.activity.startHideTimer();
        }
        this.activity.refreshControls();
        return true;
    }
}
