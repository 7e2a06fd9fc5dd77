/*
 * Scrolls the category grid one step when key navigation moves the selection down or up by exactly
 * 6 positions across the visible edge. It posts a scroll runnable that runs after this callback,
 * and lastIndex carries the previous position between calls.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.util.Logger;

class VodTypeSelectListener implements AdapterView.OnItemSelectedListener{

    final VodTypeActivity activity;
    VodTypeSelectListener(VodTypeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // 向下按键时
        if (position > activity.lastIndex) {

            Logger.info("VodTypeActivity", "向下按position=" + position + "....parent.getFirstVisiblePosition()="
                    + parent.getFirstVisiblePosition() + "...lastIndex=" + activity.lastIndex
                    + "后面条件=" + (position < ((parent.getCount() % 6 == 0) ? (parent
                    .getCount() - 6) : (parent.getCount() - parent.getCount() % 6))));

            // Down case, e.g. with 26 items the bound is 24 (with 24 items it is 18). Position 20
            // reached from lastIndex 14 with first visible 12 passes, since 20-12 is 8 and 20-14
            // is 6.
            if (position	- parent.getFirstVisiblePosition() >= 6
                    && position - activity.lastIndex == 6
                    && position < ((parent.getCount() % 6 == 0) ? (parent
                    .getCount() - 6) : (parent.getCount() - parent
                    .getCount() % 6))) {

                activity.videoGrid.post(new VodTypeScrollDownRunnable(this));
            }
        } else {

            Logger.info("VodTypeActivity", "向上按position=" + position
                    + "....parent.getFirstVisiblePosition()="
                    + parent.getFirstVisiblePosition() + "...lastIndex=" + activity.lastIndex);

            // Up case, e.g. position 8 reached from lastIndex 14 with first visible 6 scrolls
            // back; at first visible 0 there is nothing above.
            if (position	- parent.getFirstVisiblePosition() < 6
                    && (activity.lastIndex	- position) == 6
                    && parent.getFirstVisiblePosition() != 0) {

                activity.videoGrid.post(new VodTypeScrollUpRunnable(this));
            }

        }

        // Updated on every call, so a repeated position falls to the up branch and does nothing.
        activity.lastIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
