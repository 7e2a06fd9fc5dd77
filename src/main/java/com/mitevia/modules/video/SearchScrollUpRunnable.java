/*
 * Scrolls the search results grid up by 305 pixels over 500 ms, the reverse of the down runnable.
 */
package com.mitevia.modules.video;

class SearchScrollUpRunnable implements Runnable{
    final SearchItemSelectedListener listener;
    SearchScrollUpRunnable(SearchItemSelectedListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.resultGrid.smoothScrollBy(-305, 500);
    }
}
