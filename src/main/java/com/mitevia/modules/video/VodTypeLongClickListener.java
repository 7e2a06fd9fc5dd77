package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on any grid item opens the filter layout, makes the video grid unfocusable and
 * focuses the filters. The long click counts as handled only when focus actually moved.
 */
class VodTypeLongClickListener implements AdapterView.OnItemLongClickListener {
    final VodTypeActivity activity;
    VodTypeLongClickListener(VodTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.filterLayout.setVisibility(View.VISIBLE);
        activity.videoGrid.clearFocus();
        activity.videoGrid.setFocusable(false);
        return activity.filterLayout.requestFocus();
    }
}
