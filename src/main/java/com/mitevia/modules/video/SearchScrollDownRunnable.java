/*
 * Scrolls the search results grid down by 305 pixels over 500 ms, reaching it through the
 * listener's activity.
 */
package com.mitevia.modules.video;

class SearchScrollDownRunnable implements Runnable{
    final SearchItemSelectedListener listener;
    SearchScrollDownRunnable(SearchItemSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.activity.resultGrid.smoothScrollBy(305, 500);

    }
}
