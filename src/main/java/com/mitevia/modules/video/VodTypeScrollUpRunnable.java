/*
 * Scrolls the category grid up by 310 pixels over 500 ms; VodTypeSelectListener posts it.
 */
package com.mitevia.modules.video;

class VodTypeScrollUpRunnable implements Runnable{
    final VodTypeSelectListener listener;
    VodTypeScrollUpRunnable(VodTypeSelectListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.videoGrid.smoothScrollBy(-310, 500);
    }
}
