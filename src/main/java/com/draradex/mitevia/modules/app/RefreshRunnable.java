/*
 * Reloads the activity's app list, then refreshes its view so the view shows the new list.
 */
package com.draradex.mitevia.modules.app;

class RefreshRunnable implements Runnable {	
	final AppManageActivity activity;

	RefreshRunnable(AppManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadApps();
		activity.refreshView();
	}
}
