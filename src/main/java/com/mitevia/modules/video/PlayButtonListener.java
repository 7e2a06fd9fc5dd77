/*
 * Starts playback at the first entry of videoUrls, or shows a toast when the list is null or
 * empty.
 */
package com.mitevia.modules.video;

import android.view.View;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;

class PlayButtonListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    PlayButtonListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.videoUrls == null || this.activity.videoUrls.size() <= 0) {
            ToastUtil.show(this.activity.context, "对不起！没有找到数据源，请切换其它源。", R.drawable.iconfont_toast_tip);
            return;
        }
        // Index 0 is the first entry; PlayItemClickListener passes the tapped position with the
        // same false flag.
        this.activity.startPlayer(0, false);
    }
}
