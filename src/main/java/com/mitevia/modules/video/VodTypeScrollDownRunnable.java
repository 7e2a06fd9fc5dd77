/*
 * Scrolls the category grid down by 310 pixels over 500 ms; VodTypeSelectListener posts it.
 */
package com.mitevia.modules.video;

class VodTypeScrollDownRunnable implements Runnable{
    final VodTypeSelectListener listener;
    VodTypeScrollDownRunnable(VodTypeSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.activity.videoGrid.smoothScrollBy(310, 500);

    }
}
