package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;
import com.f0208.mitevia.util.Logger;

/**
 * Compares each new selection with the previous one to tell down from up moves in a four-column
 * grid and scroll the grid one row.
 */
class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchActivity activity;

    SearchItemSelectedListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A selection equal to lastIndex falls into the up branch, where the difference of 0 never
        // triggers a scroll.
        if (position > this.activity.lastIndex) {
            Logger.info("joychang", "向下按position=" + position + "....parent.getFirstVisiblePosition()=" + adapterView.getFirstVisiblePosition() + "...lastIndex=" + this.activity.lastIndex + "后面条件=" + (position < (adapterView.getCount() % 6 == 0 ? adapterView.getCount() - 6 : adapterView.getCount() - (adapterView.getCount() % 6))));
            // Moving down by a full row of 4 below the visible rows, and not into the last row: scroll the grid
            if (position - adapterView.getFirstVisiblePosition() >= 4 && position - this.activity.lastIndex == 4 && position < (adapterView.getCount() % 4 == 0 ? adapterView.getCount() - 4 : adapterView.getCount() - (adapterView.getCount() % 4))) {
                // The bound is count minus count % 4, or count - 4 when divisible: 10 items give
                // 8, 12 items give 8. Posting runs the scroll after the selection is handled.
                this.activity.resultGrid.post(new SearchScrollDownRunnable(this));
            }
        } else {
            Logger.info("joychang", "向上按position=" + position + "....parent.getFirstVisiblePosition()=" + adapterView.getFirstVisiblePosition() + "...lastIndex=" + this.activity.lastIndex);
            // Moving up by a full row of 4 into the first visible row while the grid is scrolled: scroll back
            if (position - adapterView.getFirstVisiblePosition() < 4 && this.activity.lastIndex - position == 4 && adapterView.getFirstVisiblePosition() != 0) {
                this.activity.resultGrid.post(new SearchScrollUpRunnable(this));
            }
        }
        // Updated on every selection, so the next call compares against this position.
        this.activity.lastIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
