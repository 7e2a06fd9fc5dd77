/*
 * Routes clicks on the channel panel. Each of the twelve favourite slots hands a fresh Intent and
 * its slot number, 1 to 12, to the panel's openCollect, and the live-TV button starts
 * TVLivePlayer. After any click, matched or not, a fade transition is applied through the panel's
 * activity.
 */
package com.mitevia.modules.tvlive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mitevia.R;
import com.f0208.mitevia.util.SharedPrefs;

class ChannelClickListener implements View.OnClickListener {

	final ChannelPanel owner;

	ChannelClickListener(ChannelPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.collect1:
			owner.openCollect(intent, 1);
			break;
		case R.id.collect2:
			owner.openCollect(intent, 2);
			break;
		case R.id.collect3:
			owner.openCollect(intent, 3);
			break;
		case R.id.collect4:
			owner.openCollect(intent, 4);
			break;
		case R.id.collect5:
			owner.openCollect(intent, 5);
			break;
		case R.id.collect6:
			owner.openCollect(intent, 6);
			break;
		case R.id.collect7:
			owner.openCollect(intent, 7);
			break;
		case R.id.collect8:
			owner.openCollect(intent, 8);
			break;
		case R.id.collect9:
			owner.openCollect(intent, 9);
			break;
		case R.id.collect10:
			owner.openCollect(intent, 10);
			break;
		case R.id.collect11:
			owner.openCollect(intent, 11);
			break;
		case R.id.collect12:
			owner.openCollect(intent, 12);
			break;
		case R.id.btnLiveTV:
			// The stored channel key is forwarded only when it is non-empty, so the player gets no
			// KEYCHANNE extra when none has been saved.
			String keychanne = SharedPrefs.getString(owner.getContext(), "KEYCHANNE", "");
			if (!TextUtils.isEmpty(keychanne)) {
				intent.putExtra("KEYCHANNE", keychanne);
			}
			intent.setClass(owner.activity, TVLivePlayer.class);

			owner.startActivity(intent);
			break;
		default:
			break;
		}
		owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
