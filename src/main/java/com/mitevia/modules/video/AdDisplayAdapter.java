/*
 * Ad display listener whose failure callback only runs the base behaviour and whose skip callback
 * does nothing, leaving playback state untouched.
 */
package com.mitevia.modules.video;

import com.dalsaria.euthenia.manager.OnAdDisplayListenerAdapter;

class AdDisplayAdapter extends OnAdDisplayListenerAdapter {
    final VideoPlayerActivity activity;

    AdDisplayAdapter(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onFailed(Throwable th) {
        super.onFailed(th);
    }

    @Override
    public void onSkipped() {
    }
}
