/*
 * Turns a change of the checked day tab into a program-list load for that day. In full screen, any
 * check change only toggles the playback controls instead. The chosen index is kept in the static
 * tabIndex, which other listeners put at the front of the key that identifies the playing program.
 */
package com.app.mitevia.modules.tvback;

import android.widget.RadioGroup;
import com.mitevia.R;

class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TVBackActivity activity;

    CategoryCheckListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // In full screen, visible controls are hidden and their hide timer stopped, or hidden
        // controls are shown and the timer started. No tab is loaded in that case.
        if (this.activity.fullScreen) {
            if (this.activity.controlsVisible) {
                this.activity.hideControls();
                this.activity.stopHideTimer();
            } else {
                this.activity.showControls();
                this.activity.startHideTimer();
            }
            this.activity.refreshControls();
            return;
        }
        // The seven day tabs map to indexes 0 to 6. An id matching no case leaves tabIndex and the
        // loaded list unchanged.
        switch (checkedId) {
            case R.id.tab_day0:
                TVBackActivity.tabIndex = 0;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day1:
                TVBackActivity.tabIndex = 1;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day2:
                TVBackActivity.tabIndex = 2;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day3:
                TVBackActivity.tabIndex = 3;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day4:
                TVBackActivity.tabIndex = 4;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day5:
                TVBackActivity.tabIndex = 5;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
            case R.id.tab_day6:
                TVBackActivity.tabIndex = 6;
                this.activity.loadTab(TVBackActivity.tabIndex);
                break;
        }
        // Marks the button at tabIndex as checked, so the checked state follows tabIndex even when
        // the id matched no case.
        TVBackActivity.tabButtons[TVBackActivity.tabIndex].setChecked(true);
    }
}
