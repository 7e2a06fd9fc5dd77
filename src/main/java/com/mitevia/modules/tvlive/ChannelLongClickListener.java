/*
 * Handles long presses on the twelve favourite slots. It fetches the slot's saved TVSCollect from
 * the panel by slot number, 1 to 12, and opens the panel's favourite dialog for it.
 */
package com.mitevia.modules.tvlive;

import android.view.View;

import com.mitevia.R;
import com.app.mitevia.dao.bean.TVSCollect;

class ChannelLongClickListener implements View.OnLongClickListener {

	final ChannelPanel owner;

	ChannelLongClickListener(ChannelPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		TVSCollect tvsCollect = null;
		switch (v.getId()) {
		case R.id.collect1:
			tvsCollect = owner.getCollect(1);
			break;
		case R.id.collect2:
            tvsCollect=owner.getCollect(2);
			break;
		case R.id.collect3:
            tvsCollect=owner.getCollect(3);
			break;
		case R.id.collect4:
            tvsCollect=owner.getCollect(4);
			break;
		case R.id.collect5:
            tvsCollect=owner.getCollect(5);
			break;
		case R.id.collect6:
            tvsCollect=owner.getCollect(6);
			break;
		case R.id.collect7:
            tvsCollect=owner.getCollect(7);
			break;
		case R.id.collect8:
            tvsCollect=owner.getCollect(8);
			break;
		case R.id.collect9:
            tvsCollect=owner.getCollect(9);
			break;
		case R.id.collect10:
            tvsCollect=owner.getCollect(10);
			break;
		case R.id.collect11:
            tvsCollect=owner.getCollect(11);
			break;
		case R.id.collect12:
            tvsCollect=owner.getCollect(12);
			break;
		// Other views return true without a dialog, so the long press is consumed and no normal
		// click follows.
		default:
			return true;
		}
		owner.showCollectDialog(tvsCollect);
		// Returning true marks the long press as handled for every slot as well.
		return true;
	}

}
