/*
 * Switches the selected source: stores its index, rebuilds episodeItems from videoUrls for that
 * index and passes them to the episode list adapter.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.util.ToastUtil;

class SourceClickListener implements AdapterView.OnItemClickListener {
    final VodDetailsActivity activity;

    SourceClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.sourceIndex = position;
        this.activity.episodeItems = ToastUtil.buildValues(this.activity.videoUrls, position);
        // Nothing starts playing here; only the list contents change.
        this.activity.episodeListAdapter.setItems(this.activity.episodeItems);
    }
}
