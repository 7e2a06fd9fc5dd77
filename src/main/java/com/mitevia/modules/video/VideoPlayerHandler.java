/*
 * Handler that forwards every message to VideoPlayerActivity.dispatchMessage with its activity, on
 * the looper of the thread that built it.
 */
package com.mitevia.modules.video;

import android.os.Handler;
import android.os.Message;

class VideoPlayerHandler extends Handler {
    final VideoPlayerActivity activity;

    VideoPlayerHandler(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        VideoPlayerActivity.dispatchMessage(this.activity, message);
    }
}
