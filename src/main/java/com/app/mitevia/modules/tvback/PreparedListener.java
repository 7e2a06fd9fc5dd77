/*
 * Runs once the player has prepared a source. It fills the channel, current-program and
 * next-program labels and records the playing program's key. It rebuilds the program list when the
 * playing list differs from the displayed one, then starts the video and hides the loading
 * indicator. It relies on playingPrograms and programIndex being set before the source was loaded.
 */
package com.app.mitevia.modules.tvback;

import android.media.MediaPlayer;

import com.f0208.mitevia.modules.tvback.adapter.PlaybackAdapter;
import com.f0208.mitevia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final TVBackActivity activity;

    PreparedListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onPrepared(MediaPlayer mp) {
        this.activity.channelNameText.setText(this.activity.channelName);
        String curName = TVBackActivity.playingPrograms.get(this.activity.programIndex).getName();
        this.activity.programNameText.setText(curName);
        // On the last program there is no next name, so a fixed note is shown instead. For
        // example, with five programs and programIndex 4, this branch is taken.
        if (TVBackActivity.playingPrograms.size() <= this.activity.programIndex + 1) {
            this.activity.nextProgramText.setText("以实际播放节目为准");
        } else {
            this.activity.nextProgramText.setText(TVBackActivity.playingPrograms.get(this.activity.programIndex + 1).getName());
        }
        Map<String, String> params = new HashMap();
        params.put("播放频道统计", this.activity.channelName);
        params.put("播放节目统计", curName);
        // The key is tabIndex, image URL and name joined, in the same form the click listeners
        // build and compare against.
        this.activity.programState.setNowProgram((TVBackActivity.tabIndex + TVBackActivity.playingPrograms.get(this.activity.programIndex).getImgUrl()) + TVBackActivity.playingPrograms.get(this.activity.programIndex).getName());
        // List equality compares elements in order, so a copy made from programs with equal items
        // counts as equal and the adapter is left as it is.
        if (!TVBackActivity.playingPrograms.equals(TVBackActivity.programs)) {
            this.activity.programAdapter = new PlaybackAdapter(this.activity, TVBackActivity.playingPrograms);
            this.activity.programAdapter.notifyDataSetChanged();
            this.activity.programListView.setAdapter(this.activity.programAdapter);
            this.activity.programListView.setSelection(this.activity.programIndex);
        }
        this.activity.videoView.start();
        this.activity.onPlaybackStarted();
        ToastUtil.dismissLoading();
        this.activity.programState.setNowProgram((TVBackActivity.tabIndex + TVBackActivity.playingPrograms.get(this.activity.programIndex).getImgUrl()) + TVBackActivity.playingPrograms.get(this.activity.programIndex).getName());
    }
}
