/*
 * Handles picks from the menu's program list. The chosen position becomes the program index in the
 * current playing list and the key is updated. Both the program list and the menu list get a fresh
 * adapter scrolled to that row. Playback of that program then starts behind a loading indicator.
 */
package com.app.mitevia.modules.tvback;

import android.view.View;
import android.widget.AdapterView;

import com.f0208.mitevia.modules.tvback.adapter.PlaybackAdapter;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.R;

class ProgramItemClickListener implements AdapterView.OnItemClickListener {
    final TVBackActivity activity;

    ProgramItemClickListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.programIndex = position;
        this.activity.programState.setNowProgram((TVBackActivity.tabIndex + TVBackActivity.playingPrograms.get(position).getImgUrl()) + TVBackActivity.playingPrograms.get(position).getName());
        this.activity.programAdapter = new PlaybackAdapter(this.activity, TVBackActivity.playingPrograms);
        this.activity.programAdapter.notifyDataSetChanged();
        this.activity.programListView.setAdapter(this.activity.programAdapter);
        this.activity.programListView.setSelection(position);
        // The same adapter instance backs both list views, so both show the playing list at the
        // chosen row.
        this.activity.menuListView.setAdapter(this.activity.programAdapter);
        this.activity.menuListView.setSelection(position);
        // The loading indicator is shown after playProgram is called, and the prepared listener
        // dismisses it once the source is ready.
        this.activity.playProgram(TVBackActivity.playingPrograms.get(position).getUrl());
        ToastUtil.showLoading(this.activity, R.string.text_loading);
        Logger.debug("TVBackActivity", "菜单点击....loadingShow_tv");
    }
}
