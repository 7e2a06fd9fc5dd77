/*
 * Opens the details screen for a tapped Gallery item by looking up the Video in activity.videos by
 * position, so the adapter must list videos in that same order. The video type goes in as a string
 * under vodtype, and the Video itself under video.
 */
package com.mitevia.modules.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mitevia.modules.video.VodDetailsActivity;
import com.f0208.mitevia.modules.vod.entity.Video;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final TopicActivity activity;

    TopicItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Video video = activity.videos.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("vodtype", video.getVideoType() + "");
        bundle.putSerializable("video", video);
        activity.openActivity(VodDetailsActivity.class, bundle);
    }
}
