/*
 * Saves the clicked station as the favourite for the slot passed in the launching Intent, then
 * closes the activity.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

import com.app.mitevia.dao.bean.TVSCollect;
import com.f0208.mitevia.db2.CollectDb;

class StationClickListener implements AdapterView.OnItemClickListener {
	final TvStationActivity activity;
	
	StationClickListener(TvStationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TVSCollect tvsCollect = new TVSCollect();
		// position indexes activity.channels, the same filtered list the grid adapter was built
		// from, so the row and the channel line up.
		tvsCollect.setChannelname(activity.channels.get(position).name);
		tvsCollect.setChannelpic(activity.channels.get(position).imgUrl);
		// Without an index extra, the slot is stored as -1.
		tvsCollect.setTvindex(activity.getIntent().getIntExtra("index", -1));// 这里是从哪个位置点击的列表
		boolean isUpdate = activity.getIntent().getBooleanExtra("isUpdate", false);
		if (isUpdate) {// 更新
			CollectDb.getInstance(activity.context).update(tvsCollect.getTvindex(), tvsCollect);
		} else {
			CollectDb.getInstance(activity.context).save(tvsCollect);
		}
		activity.finish();
	}
}
