/*
 * Runnable posted by StationSelectListener that smoothly scrolls the station grid up by 152 pixels
 * over 500 ms.
 */
package com.mitevia.modules.tvlive;

class ScrollUpTask implements Runnable {

	final StationSelectListener owner;
	
	ScrollUpTask(StationSelectListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.gridView.smoothScrollBy(-152, 500);
    }
}
