package com.app.mitevia.modules.tvback;

import android.util.Log;

import com.f0208.mitevia.util.ToastUtil;

/**
 * Refreshes the progress bar and time label once a second. It keeps rescheduling itself until
 * progressRunnable is removed from progressHandler.
 */
class ProgressUpdater implements Runnable {
    final TVBackActivity activity;

    ProgressUpdater(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void run() {
        this.activity.currentPosition = this.activity.videoView.getCurrentPosition();
        if (this.activity.segmented) {
            // each earlier segment adds 300000 ms to the overall position
            // Example: segmentIndex 2 and a player position of 45000 ms give 645000 ms overall.
            this.activity.currentPosition = (this.activity.segmentIndex * 300000) + this.activity.currentPosition;
        }
        this.activity.progressBar.setProgress(this.activity.currentPosition);
        // Reposting here keeps the 1000 ms loop running. SeekBarListener stops it by removing the
        // callbacks.
        this.activity.progressHandler.postDelayed(this.activity.progressRunnable, 1000);
        this.activity.positionText.setText(ToastUtil.formatTime(this.activity.currentPosition));
        Log.d("devuser", "pose=" + this.activity.currentPosition);
    }
}
