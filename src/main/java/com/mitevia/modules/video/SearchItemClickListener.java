/*
 * Opens the details screen for a tapped search result, passing that result's Video object and its
 * own type as a string.
 */
package com.mitevia.modules.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 跳转详情需要传递的参数为影片，影片类型
        Intent intent = new Intent(activity, VodDetailsActivity.class);
        // The type comes from each result rather than a screen-wide value.
        intent.putExtra("vodtype", "" + activity.videos.get(position).getVideoType());
        // position indexes activity.videos, so that list must match the results grid.
        intent.putExtra("video", activity.videos.get(position));
        activity.startActivity(intent);
        // Fade in and out replaces the default transition.
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

    }
}
