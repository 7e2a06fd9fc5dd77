/*
 * On message 1001, rebuilds AppManageActivity's app grid and restores a selection; when it falls
 * back to the first item, it also records that item's package and love state.
 */
package com.draradex.mitevia.modules.app;

import android.os.Handler;
import android.os.Message;

class AppManageHandler extends Handler {
	final AppManageActivity activity;

	AppManageHandler(AppManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1001){
			activity.appGrid.setAdapter(activity.new AppGridAdapter());
			activity.appGrid.setOnItemSelectedListener(activity);
			// A saved position from 1 to size-1 is selected as is. A position equal to size
			// selects the one before it (position 5 in a list of 5 selects 4), and a larger one
			// selects nothing. The fallback needs a non-empty appList.
			if(activity.selectedPosition!=-1&&activity.selectedPosition!=0){
				if(activity.selectedPosition!=-1&&activity.selectedPosition<activity.appList.size()){
					
					activity.appGrid.setSelection(activity.selectedPosition);
				}
				else if(activity.selectedPosition!=-1&&activity.selectedPosition==activity.appList.size()){
					activity.appGrid.setSelection(activity.selectedPosition-1);
				}
			}else{
				activity.appGrid.setSelection(0);
				activity.selectedPackage = activity.appList.get(0).getApppack();
				activity.loveState = activity.appList.get(0).isLove()?1002:1003;
			}
			
		}
	}

}
