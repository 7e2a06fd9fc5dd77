/*
 * Asks the activity to load more for the current tab once the list is scrolled to its end.
 */
package com.f0208.mitevia.modules.user;

import android.widget.AbsListView;

import com.f0208.mitevia.util.Logger;

class ListScrollListener implements AbsListView.OnScrollListener {
    final UserActivity activity;

    ListScrollListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // i is the first index at which the last item shows: 20 items with 8 visible gives 12, so
        // firstVisibleItem 12 or more loads; if all items fit, i is 0 and nothing loads.
        int i = totalItemCount - visibleItemCount;
        Logger.verbose("tvdev", "<<<firstVisibleItem=" + firstVisibleItem + ".....i=" + i);
        if (i != 0 && firstVisibleItem >= i) {
            activity.refreshByTab();
        }
    }
}
