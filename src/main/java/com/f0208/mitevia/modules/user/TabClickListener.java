/*
 * Switches the user screen between tabs by setting shared activity state that the other listeners
 * read. tabType picks the collection (1), history (2) or apps (3) source. editMode makes item
 * clicks launch apps instead of videos and stops the delete popup. needsReload is cleared on every
 * click and set again only for the apps tab. Each branch sets the empty-view message, and most
 * then load the tab's content.
 */
package com.f0208.mitevia.modules.user;

import android.view.View;

import com.f0208.mitevia.util.SharedPrefs;

import java.util.ArrayList;
import com.mitevia.R;

class TabClickListener implements View.OnClickListener {
    final UserActivity activity;

    TabClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.needsReload = false;
        switch (v.getId()) {
            // The account tab empties both adapters so no list stays visible under the message,
            // then offers login or logout by the stored login flag.
            case R.id.tab_account:
                activity.editMode = true;
                activity.tabType = 0;
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.countView.setVisibility(View.GONE);
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.clear();
                    activity.gridAdapter.notifyDataSetChanged();
                }
                if (activity.videoAdapter != null) {
                    activity.videoAdapter.setVideos(new ArrayList<>());
                    activity.videoAdapter.notifyDataSetChanged();
                }
                if (SharedPrefs.getBoolean(activity, "isUserLogin", false)) {
                    activity.emptyView.setText("您已成功登录");
                    activity.showLogoutDialog();
                } else {
                    activity.emptyView.setText("您还没有登录哦~");
                    activity.showLoginDialog();
                }
                break;
            case R.id.tab_follow:
                // Follow only clears edit mode and sets the message; tabType keeps its previous
                // value.
                activity.editMode = false;
                activity.emptyView.setText("小伙伴！你还没有追剧哦！");
                break;
            case R.id.tab_apps:
                activity.tabType = 3;
                activity.editMode = true;
                activity.needsReload = true;
                activity.emptyView.setText("按菜单键进本地应用添加喜欢的应用吧！");
                activity.reloadApps();
                return;
            case R.id.tab_collect:
                activity.editMode = false;
                activity.tabType = 1;
                activity.emptyView.setText("小伙伴！你还没有收藏哦！");
                // The empty view is hidden here, while the history tab leaves its visibility as it
                // was.
                activity.emptyView.setVisibility(View.GONE);
                activity.loadCollection(true);
                break;
            case R.id.tab_history:
                activity.editMode = false;
                activity.tabType = 2;
                activity.emptyView.setText("小伙伴！你还没有观看记录哦！");
                UserActivity.requestHistory(activity, true);
                break;
        }
    }
}
