/*
 * Acts on the history popup menu: row 0 deletes the selected history record, and row 1 deletes
 * every record and reloads from the start. After either, the selection goes back to -1 and the
 * popup closes; any other row returns at once with both left unchanged.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

import com.mitevia.R;
import com.app.mitevia.db.HistoryDBUtil;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.util.ToastUtil;

class HistoryMenuClickListener implements AdapterView.OnItemClickListener{
    final HistoryActivity activity;
    HistoryMenuClickListener(HistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Video video = null;

        // With no selection, video stays null, and row 0 then shows a warning toast instead of
        // deleting.
        if (activity.selectedPosition != -1) {
            int selected = activity.selectedPosition;
            video = new Video();
            // The record's database id is narrowed to int here; deleteHistory later receives it as
            // a string.
            video.setId((int)(long)activity.historyList.get(selected).getId());

            video.setVideoId(activity.historyList.get(selected).getVideoId());
            video.setVideoType(Integer.valueOf(activity.historyList.get(selected).getVideoType()));
            video.setVideoUrls(null);
            video.setName(activity.historyList.get(selected).getVideoName());
        }


        switch (position) {
            case 0:
                if (video != null) {
                    activity.deleteHistory(video.getId() + "");
                } else {
                    ToastUtil.show(activity, "您还没有选中删除的影片", R.drawable.warn);
                }
                break;

            case 1:
                HistoryDBUtil.getInstance().deleteAll();
                // true reloads from the start, whereas the scroll listener passes false to load
                // more.
                activity.loadHistory(true);
                break;

            default:
                return;
        }

        activity.selectedPosition = -1;
        activity.dismissPopup();

    }
}
