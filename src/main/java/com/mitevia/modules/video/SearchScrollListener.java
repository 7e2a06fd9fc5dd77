/*
 * Asks SearchActivity for more results once the last row is on screen.
 */
package com.mitevia.modules.video;

import android.widget.AbsListView;

import com.f0208.mitevia.util.Logger;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // i is the number of rows beyond one screenful, e.g. 48 rows with 12 visible gives 36, so
        // loading starts when the first visible row reaches 36; i of 0 means everything fits and
        // nothing loads.
        int i = totalItemCount - visibleItemCount;
        Logger.verbose("vodscroll", "<<<firstVisibleItem=" + firstVisibleItem + ".....i=" + i);

        if (i != 0 && firstVisibleItem >= i) {
            /**
             * 当滑动到底部的时候所要真正执行的操作
             */
            activity.loadMore();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
