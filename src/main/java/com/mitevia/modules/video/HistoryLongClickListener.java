/*
 * On long press, records the row as selectedPosition, which the popup menu's delete entry reads,
 * and shows the popup; returning true consumes the press so no item click follows.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

class HistoryLongClickListener implements AdapterView.OnItemLongClickListener{

    final HistoryActivity activity;

    HistoryLongClickListener(HistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        activity.selectedPosition = position;

        activity.showPopup();

        return true;
    }
}
