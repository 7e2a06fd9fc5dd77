/*
 * Asks VodTypeActivity for the next page once the last grid row is on screen.
 */
package com.mitevia.modules.video;

import android.widget.AbsListView;

import com.f0208.mitevia.util.Logger;

class VodTypeScrollListener implements AbsListView.OnScrollListener{

    final VodTypeActivity activity;
    VodTypeScrollListener(VodTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // For example, 24 items with 12 visible gives i = 12, and the first visible item reaching
        // 12 triggers loading. Repeated events at the bottom are dropped by loadNextPage or
        // requestVideos.
        int i = totalItemCount - visibleItemCount;
        Logger.verbose("vodscroll", "<<<firstVisibleItem=" + firstVisibleItem + ".....i=" + i);

        if (i != 0 && firstVisibleItem >= i) {

            /**
             * 当滑动到底部的时候所要真正执行的操作
             */
            activity.loadNextPage();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
