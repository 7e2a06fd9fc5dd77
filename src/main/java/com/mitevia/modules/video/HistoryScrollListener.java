/*
 * Asks the history screen for more rows once the list is scrolled to its end.
 */
package com.mitevia.modules.video;

import android.widget.AbsListView;

import com.f0208.mitevia.util.Logger;

class HistoryScrollListener implements AbsListView.OnScrollListener{

    final HistoryActivity activity;
    HistoryScrollListener(HistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // i is the number of rows past one screenful, e.g. 30 rows with 10 visible gives 20. A
        // first visible row of 20 or more means the last row is shown, and i of 0 means everything
        // fits.
        int i = totalItemCount - visibleItemCount;
        Logger.verbose("vodscroll", "<<<firstVisibleItem=" + firstVisibleItem + ".....i=" + i);

        if (i != 0 && firstVisibleItem >= i) {
            /**
             * 当滑动到底部的时候所要真正执行的操作
             */
            activity.loadHistory(false);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
