/*
 * Dialog button handler that reopens TvStationActivity for this favourite's slot, so a different
 * channel can be picked for it.
 */
package com.mitevia.modules.tvlive;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.mitevia.dao.bean.TVSCollect;

class EditFavoriteListener implements DialogInterface.OnClickListener {

	final ChannelPanel owner;
	final TVSCollect collect;
	
	EditFavoriteListener(ChannelPanel owner, TVSCollect collect) {
        super();
        this.owner = owner;
        this.collect = collect;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, TvStationActivity.class);
        // isUpdate true makes StationClickListener overwrite this slot instead of saving a new
        // favourite.
        intent.putExtra("index", collect.getTvindex()).putExtra("isUpdate", true);
        dialogInterface.dismiss();
        owner.startActivity(intent);
    }
}
