/*
 * Handles BACK on the popup list. From an entry list in highlight state, it returns to the mode
 * menu, built from getEpisodes(0) with mode 5. From the menu, it dismisses the popup. It always
 * returns false, so the key event also reaches other handlers.
 */
package com.mitevia.modules.video;

import android.view.KeyEvent;
import android.view.View;
import com.f0208.mitevia.modules.vod.adapter.EpisodeAdapter;
import com.f0208.mitevia.util.EpisodeRepository;

class VideoPlayerKeyListener implements View.OnKeyListener {
    final VideoPlayerActivity activity;

    VideoPlayerKeyListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key-up events are passed through, so each press is handled once, on key down.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.activity.highlightCurrent) {
                // The flags are set before the adapter is built, because the adapter receives
                // highlightCurrent and the click listener reads categoryMenuShown.
                this.activity.categoryMenuShown = true;
                this.activity.highlightCurrent = false;
                this.activity.listView.setAdapter(new EpisodeAdapter(this.activity, EpisodeRepository.getEpisodes(0), 5, this.activity.highlightCurrent));
            } else if (this.activity.categoryMenuShown) {
                this.activity.popupDialog.dismiss();
            }
        }
        return false;
    }
}
