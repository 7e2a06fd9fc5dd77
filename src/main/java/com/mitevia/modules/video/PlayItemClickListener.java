/*
 * Starts playback at the tapped list position, or shows a toast when videoUrls is null or empty.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

import com.mitevia.R;
import com.f0208.mitevia.util.ToastUtil;

class PlayItemClickListener implements AdapterView.OnItemClickListener {
    final VodDetailsActivity activity;

    PlayItemClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.videoUrls == null || this.activity.videoUrls.size() <= 0) {
            ToastUtil.show(this.activity.context, "对不起！没有找到数据源，请切换其它源。", R.drawable.iconfont_toast_tip);
            return;
        }
        // The row position is passed to startPlayer unchanged, the same way PlayButtonListener
        // passes 0.
        this.activity.startPlayer(position, false);
    }
}
