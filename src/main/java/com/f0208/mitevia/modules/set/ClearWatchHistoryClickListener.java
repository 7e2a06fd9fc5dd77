/*
 * On click, shows a fixed toast with the ok icon in the ClearActivity's context; the handler does
 * no other work and ignores the clicked view.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;

class ClearWatchHistoryClickListener implements android.view.View.OnClickListener
{
	final ClearActivity activity;
	
	ClearWatchHistoryClickListener(ClearActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		ToastUtil.show(this.activity.context, "\u8ffd\u5267\u8bb0\u5f55\u6e05\u7406\u6210\u529f", R.drawable.ok);
	}

}
