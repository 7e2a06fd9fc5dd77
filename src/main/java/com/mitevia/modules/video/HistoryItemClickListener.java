/*
 * Opens the details screen for a tapped history row, with a fade transition.
 */
package com.mitevia.modules.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.vod.entity.Video;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
    final HistoryActivity activity;
    HistoryItemClickListener(HistoryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The Video is rebuilt from the row's id, type and name with no URLs, and the same type
        // also goes as a string in the vodtype extra.
        Intent intent = new Intent(activity, VodDetailsActivity.class);
        Video video = new Video();
        // position indexes activity.historyList, so that list must match the rows on screen.
        video.setVideoId(activity.historyList.get(position).getVideoId());
        video.setVideoType(Integer.valueOf(activity.historyList.get(position).getVideoType()));
        video.setVideoUrls(null);
        video.setName(activity.historyList.get(position).getVideoName());

        intent.putExtra("video", video);
        intent.putExtra("vodtype", "" + activity.historyList.get(position).getVideoType());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

    }
}
