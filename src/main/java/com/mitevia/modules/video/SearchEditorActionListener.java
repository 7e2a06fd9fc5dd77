/*
 * Starts a first-page search when the keyboard's search action fires, after copying the typed text
 * into the activity's query buffer and hiding the keyboard.
 */
package com.mitevia.modules.video;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.f0208.mitevia.util.ToastUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // The buffer is replaced even for empty input, which still consumes the action.
            activity.queryBuilder = new StringBuilder();
            if (TextUtils.isEmpty(activity.searchInput.getText()))
                return true;

            activity.queryBuilder.append(activity.searchInput.getText().toString());

            ToastUtil.hideInputMethod(activity.searchInput);

            activity.doSearch(true);

            return true;
        }

        // Other actions return false, so default handling applies.
        return false;
    }
}
