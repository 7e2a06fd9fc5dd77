/*
 * Handles taps on the day's program list in three ways. In full screen, a tap toggles the
 * controls. A tap on the program already playing switches the screen and shows the controls. Any
 * other tap makes the displayed list the playing list and starts the tapped program.
 */
package com.app.mitevia.modules.tvback;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.tvback.adapter.PlaybackAdapter;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;

import java.util.ArrayList;
import com.mitevia.R;

class ProgramListClickListener implements AdapterView.OnItemClickListener {
    final TVBackActivity activity;

    ProgramListClickListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.fullScreen) {
            if (this.activity.controlsVisible) {
                this.activity.hideControls();
                this.activity.stopHideTimer();
            } else {
                this.activity.showControls();
                this.activity.startHideTimer();
            }
            this.activity.refreshControls();
        } else if (this.activity.programState.getNowProgram().equals((TVBackActivity.tabIndex + TVBackActivity.programs.get(position).getImgUrl()) + TVBackActivity.programs.get(position).getName())) {
            this.activity.videoView.bringToFront();
            // The video view is raised above its siblings before the screen mode changes.
            this.activity.switchScreen(0);
            if (!this.activity.controlsVisible) {
                this.activity.showControls();
            }
        } else {
            // playingPrograms becomes a shallow clone, so later changes to the programs list do
            // not alter the list being played, while the items themselves stay shared.
            TVBackActivity.playingPrograms = (ArrayList) TVBackActivity.programs.clone();
            this.activity.programIndex = position;
            String key = (TVBackActivity.tabIndex + TVBackActivity.playingPrograms.get(position).getImgUrl()) + TVBackActivity.playingPrograms.get(position).getName();
            this.activity.programState.setNowProgram(key);
            Logger.debug("TVBackActivity", "nowProgram==" + key);
            this.activity.programAdapter = new PlaybackAdapter(this.activity, TVBackActivity.playingPrograms);
            this.activity.programAdapter.notifyDataSetChanged();
            this.activity.programListView.setAdapter(this.activity.programAdapter);
            this.activity.programListView.setSelection(position);
            // playProgram runs before the loading indicator shows, in the same order as the menu
            // listener.
            this.activity.playProgram(TVBackActivity.playingPrograms.get(position).getUrl());
            ToastUtil.showLoading(this.activity, R.string.text_loading);
            Logger.debug("TVBackActivity", "lv_tv_back_videos....loadingShow_tv");
        }
    }
}
