/*
 * Connects the progress bar to the player: updates the time label on every change, stops periodic
 * updates while dragging, and seeks when the drag ends.
 */
package com.mitevia.modules.video;

import android.util.Log;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerActivity activity;

    SeekBarListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes also refresh the label.
        VideoPlayerActivity.updateSeekLabel(activity, this.activity.currentTimeView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.handler.removeMessages(5);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.pauseProgressUpdates();
        int targetPosition = seekBar.getProgress();
        // The progress value is the seek target, so the bar's range has to be in the player's
        // position units.
        this.activity.player.seekTo(targetPosition);
        Log.v("VideoPlayerActivity", "seek to " + targetPosition);
        this.activity.handler.sendEmptyMessage(5);
    }
}
