/*
 * Starts the player at the current video's saved episode when videoUrls has entries, and shows a
 * tip toast instead when it is null or empty.
 */
package com.mitevia.modules.video;

import android.view.View;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;

class ResumeButtonListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    ResumeButtonListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.videoUrls == null || this.activity.videoUrls.size() <= 0) {
            // Same empty-URL guard, but the toast uses the activity itself as context.
            ToastUtil.show(this.activity, "对不起！没有找到数据源，请切换其它源。", R.drawable.iconfont_toast_tip);
            return;
        }
        // Passes the current video's num_position with true, unlike the false used by the play
        // button and episode clicks.
        this.activity.startPlayer(this.activity.currentVideo.getNum_position(), true);
    }
}
