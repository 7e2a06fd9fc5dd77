/*
 * Toggles the episode panel against the main panel, then redraws the episodes through
 * renderEpisodes.
 */
package com.mitevia.modules.video;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    PanelToggleListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list panel is hidden in both branches, so exactly one of the three layouts stays
        // visible.
        if (this.activity.episodeLayout.getVisibility() == View.VISIBLE) {
            this.activity.episodeLayout.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.GONE);
            this.activity.mainLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.episodeLayout.setVisibility(View.VISIBLE);
            this.activity.mainLayout.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.GONE);
        }
        // Runs on open and close alike.
        this.activity.renderEpisodes();
    }
}
