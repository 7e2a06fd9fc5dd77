/*
 * Sets currentVideo and vodType before calling loadDetail, so the reload reads the clicked
 * recommendation.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;


/**
 * Opens the clicked entry of recommendList and reloads the details for that video.
 */
class RecommendClickListener implements AdapterView.OnItemClickListener {
    final VodDetailsActivity activity;

    RecommendClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guard skips a null or empty list; otherwise position comes from the clicked row and
        // must be a valid index into recommendList.
        if (this.activity.recommendList != null && this.activity.recommendList.size() > 0) {
            this.activity.currentVideo = this.activity.recommendList.get(position);
            // vodType is kept as a string built from the video type.
            this.activity.vodType = "" + this.activity.currentVideo.getVideoType();
            this.activity.loadDetail();
        }
    }
}
