package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.vod.entity.Video;

/**
 * Despite its name, this opens the clicked entry of recommendList and reloads the details for that
 * video.
 */
class EpisodeClickListener implements AdapterView.OnItemClickListener {
    final VodDetailsActivity activity;

    EpisodeClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.recommendList != null && this.activity.recommendList.size() > 0) {
            this.activity.currentVideo = (Video) this.activity.recommendList.get(position);
            // vodType is kept as a string built from the video type.
            this.activity.vodType = "" + this.activity.currentVideo.getVideoType();
            this.activity.loadDetail();
        }
    }
}
