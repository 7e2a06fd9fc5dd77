package com.app.mitevia.modules.tvback;

import android.media.MediaPlayer;

import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
    final TVBackActivity activity;

    BufferingInfoListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Message 9 is sent only while the loading indicator is not already shown, so repeated buffering events do not
        // stack up. Returning false leaves the event unconsumed.
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            if (!ToastUtil.isLoadingShown()) {
                this.activity.mHandler.sendEmptyMessage(9);
            }
            Logger.debug("TVBackActivity", "缓冲中....loadingShow_tv");
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            this.activity.mHandler.sendEmptyMessage(16);
        }
        return false;
    }
}
