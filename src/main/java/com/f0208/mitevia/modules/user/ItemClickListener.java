/*
 * Opens whatever a grid or list item stands for. In edit mode the item is treated as an installed
 * app: its package name is read back from the item's text view and that app's launch intent is
 * started. Otherwise the item is a video, taken from the collection for tab 1 or from history for
 * any other tab. It is passed to the video details screen together with its type as a string
 * extra.
 */
package com.f0208.mitevia.modules.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.util.Logger;
import com.mitevia.modules.video.VodDetailsActivity;
import com.f0208.mitevia.modules.vod.entity.Video;

import java.util.HashMap;
import java.util.Map;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final UserActivity activity;

    ItemClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editMode) {
            // Both names are read from the row's own views, so the item layout must keep these two
            // ids.
            String pkgName = ((TextView) view.findViewById(R.id.gallery_item_packname)).getText().toString();
            String appName = ((TextView) view.findViewById(R.id.textViewID_playlistdetail_volume)).getText().toString();
            Intent androidIntent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            // An app removed since the list was built has no launch intent.
            if (androidIntent != null) {
                activity.startActivity(androidIntent);
            }
            Logger.debug("UserActivity", "appname=" + appName);
            Map<String, String> map = new HashMap<>();
            map.put("UserAppName", appName);
            map.put("UserPackName", pkgName);
            return;
        }
        Intent intent = new Intent(activity, VodDetailsActivity.class);
        if (activity.tabType == 1) {
            // The type is sent as a string by concatenating it onto an empty string, for example 2
            // becomes "2".
            intent.putExtra("vodtype", "" + activity.videos.get(position).getVideoType());
            intent.putExtra("video", activity.videos.get(position));
        } else {
            // History rows are rebuilt as a Video with no URLs; unlike the delete menu, no
            // database id is set here.
            Video video = new Video();
            video.setVideoId(activity.historyList.get(position).getVideoId());
            video.setVideoType(Integer.valueOf(activity.historyList.get(position).getVideoType()));
            video.setVideoUrls(null);
            video.setName(activity.historyList.get(position).getVideoName());
            intent.putExtra("video", video);
            intent.putExtra("vodtype", "" + activity.historyList.get(position).getVideoType());
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
