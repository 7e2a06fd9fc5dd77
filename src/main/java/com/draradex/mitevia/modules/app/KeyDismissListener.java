/*
 * Closes the activity's menu dialog when Back is pressed down; key-up events and other keys are
 * ignored. It returns false, so the event is not consumed.
 */
package com.draradex.mitevia.modules.app;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener{
	final AppManageActivity activity;

	KeyDismissListener(AppManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_UP)
			return false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
			activity.menuDialog.dismiss();
		return false;
	}
}
