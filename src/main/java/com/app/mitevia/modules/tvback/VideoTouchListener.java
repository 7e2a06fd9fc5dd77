/*
 * Routes touches on the video view to the activity's gesture detector, whose result decides
 * whether the touch counts as consumed.
 */
package com.app.mitevia.modules.tvback;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the video go to the screen's gesture detector. */
class VideoTouchListener implements View.OnTouchListener {
    final TVBackActivity activity;

    VideoTouchListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.activity.gestureDetector.onTouchEvent(event);
    }
}
