package com.mitevia.modules.video;

import android.net.TrafficStats;

class SpeedMonitorRunnable implements Runnable {
    final VideoPlayerActivity activity;

    SpeedMonitorRunnable(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void run() {
        String str;
        // Nothing is measured until both baselines are nonzero. This method never sets them while
        // either is still 0.
        if (!(this.activity.lastRxBytes == 0 || this.activity.lastRxTime == 0)) {
            long currentTimeMillis = System.currentTimeMillis();
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long bytesDelta = totalRxBytes - this.activity.lastRxBytes;
            long timeDelta = currentTimeMillis - this.activity.lastRxTime;
            // With no new bytes the previous speed text is kept, but the baselines still advance.
            if (!(bytesDelta == 0 || timeDelta == 0)) {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Bytes per ms, truncated, then scaled to KB/s: 512000 bytes over 500 ms gives
                // 1024 × 1000 / 1024 = 1000 KB/S. Under 1 byte/ms reads 0.
                videoPlayerActivity.speedKbps = (bytesDelta / timeDelta) * 1000 / 1024;
                if (videoPlayerActivity.speedKbps >= 1024) {
                    StringBuilder sb = new StringBuilder();
                    // Integer division: 2047 KB/s shows as 1MB/S.
                    sb.append(String.valueOf(this.activity.speedKbps / 1024));
                    sb.append("MB/S");
                    str = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(String.valueOf(this.activity.speedKbps));
                    sb2.append("KB/S");
                    str = sb2.toString();
                }
                VideoPlayerActivity.speedText = str;
                this.activity.handler.sendEmptyMessage(23);
            }
            this.activity.lastRxBytes = totalRxBytes;
            this.activity.lastRxTime = currentTimeMillis;
        }
        // Reschedules itself every 500 ms unconditionally. Posting it a second time would start a
        // parallel loop.
        this.activity.handler.postDelayed(this.activity.speedMonitor, 500);
    }
}
