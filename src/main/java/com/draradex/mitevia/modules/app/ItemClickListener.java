/*
 * Handles the two long-press menu entries for the activity's selectedPackage. Entry 0 deletes the
 * package through appDao when loveState is 1002 and adds it otherwise, then reloads the grid.
 * Entry 1 opens the system uninstall screen.
 */
package com.draradex.mitevia.modules.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ItemClickListener implements AdapterView.OnItemClickListener{
	final AppManageActivity activity;

	ItemClickListener(AppManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			if(activity.loveState==1002){
				activity.appDao.deleteApp(activity.selectedPackage);
			}else{
				activity.appDao.addApp(activity.selectedPackage);
			}
			activity.dismissMenu();
			activity.loadApps();
			activity.refreshView();
			break;
		case 1:
			// A null package goes straight to closing the menu; a system app shows a toast and
			// returns with the menu still open.
			if(activity.selectedPackage!=null){
				if(activity.isSystemApp(activity.selectedPackage)){
					Toast.makeText(activity,"\u7cfb\u7edf\u5e94\u7528,\u4e0d\u80fd\u5378\u8f7d!", 
							Toast.LENGTH_SHORT).show();
					return;
				}else{
					Uri packageUri = Uri.parse("package:"+activity.selectedPackage);
					Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
							packageUri);
					activity.startActivity(uninstallIntent);
				}
			}
			activity.dismissMenu();
			break;
		}
		
	}
	
}
