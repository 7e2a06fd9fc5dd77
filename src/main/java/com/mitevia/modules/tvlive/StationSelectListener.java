/*
 * Posts a one-step scroll on the station grid when the selection jumps five positions and nears
 * the visible edge. The previous selection is kept in the activity's lastPosition.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

class StationSelectListener implements AdapterView.OnItemSelectedListener {

	final TvStationActivity activity;
	
	StationSelectListener(TvStationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > activity.lastPosition) {
            int temp = position - parent.getFirstVisiblePosition();
            // Scrolling down needs the selection more than 14 places below the first visible item,
            // a jump of exactly 5, and a position before the last group of 5. With 23 items the
            // limit is 20, so moving from 10 to 15 while item 0 is first visible scrolls.
            if (temp > 14 && position - activity.lastPosition == 5 && position < (parent.getCount() % 5 == 0 ? parent.getCount() - 5 : parent.getCount() - parent.getCount() % 5)) {
                activity.gridView.post(new ScrollDownTask(this));
            }
        } else {
            int temp = position - parent.getFirstVisiblePosition();
            // Scrolling up needs the selection within 5 of the first visible item, a jump back of
            // exactly 5, and a grid not already at the top. For example, with 10 first visible,
            // moving from 17 to 12 scrolls.
            if (temp < 5 && activity.lastPosition - position == 5 && parent.getFirstVisiblePosition() != 0) {
                activity.gridView.post(new ScrollUpTask(this));
            }
        }
        // Updated on every selection, so the next call compares against this one.
        activity.lastPosition = position;
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}	
}
