/*
 * Stores the long-pressed item's position, package and love state (1002 if isLove, else 1003) in
 * the activity, then opens the menu for that state. Returning true consumes the press, so no item
 * click follows.
 */
package com.draradex.mitevia.modules.app;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final AppManageActivity activity;

	ItemLongClickListener(AppManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			int position, long id) {
		activity.selectedPosition = position;
			activity.selectedPackage = activity.appList.get(position).getApppack();
			activity.loveState = activity.appList.get(position).isLove()?1002:1003;
			activity.showMenuDialog(activity.loveState);
		return true;
	}

}
