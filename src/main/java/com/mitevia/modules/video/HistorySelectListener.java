/*
 * Keeps selectedPosition on the row highlighted by key navigation, so the popup's delete acts on
 * it; losing the selection leaves the last value in place.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;

class HistorySelectListener implements AdapterView.OnItemSelectedListener{

    final HistoryActivity activity;

    HistorySelectListener(HistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        activity.selectedPosition = position;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // do nothing
    }
}
