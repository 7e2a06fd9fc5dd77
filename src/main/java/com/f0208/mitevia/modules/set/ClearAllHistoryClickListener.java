/*
 * On click, calls deleteAll on the HistoryDBUtil singleton, then shows a fixed toast with the ok
 * icon using the ClearActivity's context.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

import com.mitevia.R;
import com.app.mitevia.db.HistoryDBUtil;
import com.f0208.mitevia.util.ToastUtil;

class ClearAllHistoryClickListener implements android.view.View.OnClickListener
{

	final ClearActivity activity;
	
	ClearAllHistoryClickListener(ClearActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HistoryDBUtil.getInstance().deleteAll();
		// Reached only if deleteAll returns normally; an exception from it skips the toast.
		ToastUtil.show(this.activity.context, "\u5168\u90e8\u6e05\u7406\u5e72\u51c0\u5566O(\u2229_\u2229)O", R.drawable.ok);
	}

}
