/*
 * Toggles between the list panel and the main panel of VodDetailsActivity; the episode panel is
 * hidden in either case.
 */
package com.mitevia.modules.video;

import android.view.View;

class PanelSwitchListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    PanelSwitchListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exactly one of the three layouts is visible afterwards: an open list goes back to main,
        // any other state opens the list.
        if (this.activity.listLayout.getVisibility() == View.VISIBLE) {
            this.activity.listLayout.setVisibility(View.GONE);
            this.activity.mainLayout.setVisibility(View.VISIBLE);
            this.activity.episodeLayout.setVisibility(View.GONE);
        } else {
            this.activity.episodeLayout.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.VISIBLE);
            this.activity.mainLayout.setVisibility(View.GONE);
        }
    }
}
