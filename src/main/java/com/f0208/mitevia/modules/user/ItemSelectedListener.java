/*
 * Tracks the selected row of a UserActivity list by copying the selected position into the
 * activity's menuPosition; moving the selection onto a row is enough, and no click is needed.
 */
package com.f0208.mitevia.modules.user;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserActivity activity;

    ItemSelectedListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the row in menuPosition, the index the delete menu reads.
        activity.menuPosition = position;
    }

    /**
     * menuPosition keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
