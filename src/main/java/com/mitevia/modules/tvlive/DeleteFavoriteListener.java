/*
 * Dialog button handler that deletes a favourite, resets its slot image to the add icon and
 * reloads the panel's favourite list.
 */
package com.mitevia.modules.tvlive;

import android.content.DialogInterface;

import com.mitevia.R;
import com.app.mitevia.dao.bean.TVSCollect;
import com.f0208.mitevia.db2.CollectDb;

class DeleteFavoriteListener implements DialogInterface.OnClickListener {

	final ChannelPanel owner;
	final TVSCollect collect;
	
	DeleteFavoriteListener(ChannelPanel owner, TVSCollect collect) {
        super();
        this.owner = owner;
        this.collect = collect;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CollectDb.getInstance(owner.context).delete(collect);
        // Slot numbers are offset by 2 into collectImages; slot 1 uses index 3, which matches the
        // focus positions given to collect1 through collect12.
        owner.collectImages[collect.getTvindex() + 2].setImageResource(R.drawable.add);
        owner.collects = owner.collectDb.loadAll();
        dialogInterface.dismiss();
    }
}
