/*
 * Maps touch gestures on the player: a confirmed single tap toggles the control bar, and a double
 * tap or long press opens the menu. Showing the bar also shows current program info and schedules
 * message 8, which the shared handler uses to hide the bar.
 */
package com.mitevia.modules.tvlive;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ControlsGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TVLivePlayer player;

    ControlsGestureListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        try {
            if (player.controlBar.getVisibility() == View.GONE) {
                player.controlBar.setVisibility(View.VISIBLE);
                if (player.programInfo != null) {
                    player.showProgramInfo(player.programInfo.getCurrent());
                }
                // Removing any pending 8 first restarts the ten-second timer rather than stacking
                // hide messages; hiding by tap cancels it.
                player.handler.removeMessages(8);
                player.handler.sendEmptyMessageDelayed(8, 10000); // 10秒后,控制栏自动消失
            } else {
                player.controlBar.setVisibility(View.GONE);
                player.handler.removeMessages(8);
            }
        } catch (Exception e1) {
        }
        // Exceptions are swallowed and the tap is always reported as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        player.showMenu();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        player.showMenu();
    }
}
