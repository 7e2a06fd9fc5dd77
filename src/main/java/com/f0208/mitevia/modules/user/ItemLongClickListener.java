/*
 * Records the long-pressed position as the delete popup's target and opens the popup, except in
 * edit mode.
 */
package com.f0208.mitevia.modules.user;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserActivity activity;

    ItemLongClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.editMode) {
            activity.menuPosition = position;
            activity.showPopup();
        }
        // Returning true even in edit mode keeps a normal click from following the long press.
        return true;
    }
}
