/*
 * Picks what plays when the player reaches the end of its current source. It tries the next
 * segment of a segmented recording first, then the next program in the playing list, and otherwise
 * stops playback.
 */
package com.app.mitevia.modules.tvback;

import android.media.MediaPlayer;

import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.R;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final TVBackActivity activity;

    CompletionListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onCompletion(MediaPlayer player) {
        this.activity.playing = false;
        // Segments come first. For example, with three segments and segmentIndex 1, segment 2's
        // path is set and playing goes back to true.
        if (TVBackActivity.segments != null && TVBackActivity.segments.size() > this.activity.segmentIndex + 1) {
            this.activity.playing = true;
            this.activity.segmentIndex = this.activity.segmentIndex + 1;
            this.activity.videoView.setVideoPath(TVBackActivity.segments.get(this.activity.segmentIndex).getName());
        } else if (TVBackActivity.playingPrograms == null || TVBackActivity.playingPrograms.size() <= this.activity.programIndex + 1) {
            this.activity.videoView.stopPlayback();
        } else {
            this.activity.playing = true;
            ToastUtil.showLoading(this.activity, R.string.text_loading);
            Logger.debug("TVBackActivity", "播放完成....loadingShow_tv");
            this.activity.programIndex = this.activity.programIndex + 1;
            this.activity.playProgram(TVBackActivity.playingPrograms.get(this.activity.programIndex).getUrl());
        }
    }
}
