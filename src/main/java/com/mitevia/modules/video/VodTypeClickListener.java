package com.mitevia.modules.video;

import android.view.View;

/**
 * Forwards every click on its view to VodTypeActivity.toggleFilterMenu.
 */
class VodTypeClickListener implements View.OnClickListener {
    final VodTypeActivity activity;
    VodTypeClickListener(VodTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.toggleFilterMenu();
    }
}
