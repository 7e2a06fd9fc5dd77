/*
 * On click, shows a fixed toast with the ok icon in the ClearActivity's context and changes no
 * stored data; the clicked view argument is not used.
 */
package com.f0208.mitevia.modules.set;

import android.view.View;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;

class CustomChannelClearClickListener implements android.view.View.OnClickListener
{
	final ClearActivity activity;
	
	CustomChannelClearClickListener(ClearActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		ToastUtil.show(this.activity.context, "\u81ea\u5b9a\u4e49\u9891\u9053\u6e05\u7406\u6682\u4e0d\u53ef\u7528", R.drawable.ok);
	}

}
