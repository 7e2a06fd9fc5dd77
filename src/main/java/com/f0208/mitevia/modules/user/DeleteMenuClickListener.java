/*
 * Acts on the long-press popup menu, using the item recorded in the activity's menuPosition. The
 * first entry deletes that item, and the second clears all watch history. The item is resolved by
 * tab type: the collection list for tab 1, or the history list for tab 2, converted into a Video.
 * For entries 0 and 1 the selection is then reset to -1 and the popup dismissed, whatever
 * happened; any other position returns early and leaves both as they are.
 */
package com.f0208.mitevia.modules.user;

import android.view.View;
import android.widget.AdapterView;

import com.app.mitevia.db.HistoryDBUtil;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.mitevia.R;

class DeleteMenuClickListener implements AdapterView.OnItemClickListener {
    final UserActivity activity;

    DeleteMenuClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Video video = null;
        // -1 means no item was long-pressed, so video stays null and entry 0 only shows a toast.
        if (activity.menuPosition != -1) {
            if (activity.tabType == 1) {
                video = activity.videos.get(activity.menuPosition);
            } else if (activity.tabType == 2) {
                // History rows are copied into a Video so entry 0 can read one id whatever the
                // tab.
                video = new Video();
                video.setId((int) activity.historyList.get(activity.menuPosition).getId());
                video.setVideoId(activity.historyList.get(activity.menuPosition).getVideoId());
                video.setVideoType(Integer.valueOf(activity.historyList.get(activity.menuPosition).getVideoType()));
                video.setVideoUrls(null);
                video.setName(activity.historyList.get(activity.menuPosition).getVideoName());
            }
        }
        switch (pos) {
            case 0:
                if (video != null) {
                    // tabType 1 deletes from the collection; otherwise, here only tab 2 since
                    // video is set only for 1 and 2, it deletes from history.
                    if (activity.tabType == 1) {
                        activity.deleteCollection("" + video.getId());
                    } else {
                        activity.deleteHistory("" + video.getId());
                    }
                } else {
                    ToastUtil.show(activity, "您还没有选中删除的影片", R.drawable.toast_icon);
                    break;
                }
                break;
            case 1:
                // Clearing everything is offered only off the collection tab: history is wiped
                // from the local database and then requested again.
                if (activity.tabType != 1) {
                    HistoryDBUtil.getInstance().deleteAll();
                    UserActivity.requestHistory(activity, true);
                    break;
                } else {
                    ToastUtil.show(activity, "暂无全部删除", R.drawable.toast_icon);
                    break;
                }
            default:
                return;
        }
        activity.menuPosition = -1;
        activity.dismissPopup();
    }
}
