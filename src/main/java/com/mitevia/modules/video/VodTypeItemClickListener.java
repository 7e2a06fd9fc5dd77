/*
 * Opens the details screen for a tapped category video; vodtype is the screen-wide static code,
 * not a value read from the Video.
 */
package com.mitevia.modules.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VodTypeItemClickListener implements AdapterView.OnItemClickListener{

    final VodTypeActivity activity;
    VodTypeItemClickListener(VodTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 跳转详情需要传递的参数为影片，影片类型
        Intent intent = new Intent(activity, VodDetailsActivity.class);
        intent.putExtra("vodtype", VodTypeActivity.vodType);
        // position indexes activity.videos, which showVideos keeps as the adapter's list.
        intent.putExtra("video", activity.videos.get(position));
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }
}
