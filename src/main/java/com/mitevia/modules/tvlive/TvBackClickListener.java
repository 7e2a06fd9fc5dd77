/*
 * On click, starts TVBackActivity through owner, using owner.activity as the intent's context;
 * owner is the only state kept.
 */
package com.mitevia.modules.tvlive;

import android.content.Intent;
import android.view.View;

import com.app.mitevia.modules.tvback.TVBackActivity;

/**
 * The catch-up tile opens the catch-up TV screen.
 */
class TvBackClickListener implements View.OnClickListener {

	final ChannelPanel owner;

	TvBackClickListener(ChannelPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.activity, TVBackActivity.class));
	}
}
