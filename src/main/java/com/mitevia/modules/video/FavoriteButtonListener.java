/*
 * Toggles the favorite state of the activity's currentVideo: removes it by id when collected is
 * set, otherwise adds it.
 */
package com.mitevia.modules.video;

import android.view.View;

class FavoriteButtonListener implements View.OnClickListener {
    final VodDetailsActivity activity;

    FavoriteButtonListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.collected) {
            // The concatenation turns getId() into a String.
            this.activity.deleteCollection("" + this.activity.currentVideo.getId());
        } else {
            this.activity.addCollection();
        }
    }
}
