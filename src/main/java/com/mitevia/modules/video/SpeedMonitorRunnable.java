/*
 * Measures download speed every 500 ms from the device's total received-byte counter. It stores
 * the text in the static speedText and notifies the activity's handler with message 23. It
 * measures only while both baselines on the activity are nonzero; otherwise it just reschedules
 * itself.
 */
package com.mitevia.modules.video;

import android.net.TrafficStats;

class SpeedMonitorRunnable implements Runnable {
    final VideoPlayerActivity activity;

    SpeedMonitorRunnable(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void run() {
        if (!(this.activity.lastRxBytes == 0 || this.activity.lastRxTime == 0)) {
            long currentTimeMillis = System.currentTimeMillis();
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long bytesDelta = totalRxBytes - this.activity.lastRxBytes;
            long timeDelta = currentTimeMillis - this.activity.lastRxTime;
            if (!(bytesDelta == 0 || timeDelta == 0)) {
                // Integer division runs before scaling; for example, 512000 bytes in 500 ms gives
                // 1024, then 1024000, then 1000, shown as "1000KB/S".
                this.activity.speedKbps = (bytesDelta / timeDelta) * 1000 / 1024;
                if (this.activity.speedKbps >= 1024) {
                    VideoPlayerActivity.speedText = this.activity.speedKbps / 1024 + "MB/S";
                } else {
                    VideoPlayerActivity.speedText = this.activity.speedKbps + "KB/S";
                }
                this.activity.handler.sendEmptyMessage(23);
            }
            // The baselines advance even when no bytes arrived, so each sample covers only the
            // last interval.
            this.activity.lastRxBytes = totalRxBytes;
            this.activity.lastRxTime = currentTimeMillis;
        }
        this.activity.handler.postDelayed(this.activity.speedMonitor, 500);
    }
}
