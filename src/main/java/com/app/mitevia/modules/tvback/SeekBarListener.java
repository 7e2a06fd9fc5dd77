/*
 * Links the seek bar to the player. Starting a drag removes the pending progress update. Each user
 * change seeks the player, across 300000 ms segments when the recording is segmented, and restarts
 * the progress update. Releasing the bar restarts the controls' hide timer.
 */
package com.app.mitevia.modules.tvback;

import android.widget.SeekBar;


class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TVBackActivity activity;

    SeekBarListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.startHideTimer();
    }

    /**
     * Removing the progress callback stops playback from moving the bar while the user drags it.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.progressHandler.removeCallbacks(this.activity.progressRunnable);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (this.activity.segmented) {
                // progress spans all segments, each 300000 ms long
                // Example: progress 650000 gives target segment 2 and a seek to 50000 ms
                // inside it.
                this.activity.targetSegment = progress / 300000;
                // The path changes only when the target differs from the current segment and
                // exists in the list. A target past the end keeps the current segment but still
                // seeks.
                if (!(this.activity.segmentIndex == this.activity.targetSegment || TVBackActivity.segments.size() <= this.activity.targetSegment)) {
                    this.activity.segmentIndex = this.activity.targetSegment;
                    this.activity.videoView.setVideoPath(TVBackActivity.segments.get(this.activity.segmentIndex).getName());
                }
                // The remainder is the offset inside the segment, and it is applied even right
                // after a new path was set.
                this.activity.videoView.seekTo(progress % 300000);
            } else {
                this.activity.videoView.seekTo(progress);
            }
            // Restarts the progress loop, once: a change while it runs replaces it.
            this.activity.progressHandler.removeCallbacks(this.activity.progressRunnable);
            this.activity.progressHandler.post(this.activity.progressRunnable);
        }
    }
}
