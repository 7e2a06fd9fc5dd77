/*
 * Focus listener for VodModulesActivity whose onFocusChange has an empty body, so focus changes on
 * its views trigger nothing.
 */
package com.mitevia.modules.topic;

import android.view.View;

class VodFocusListener implements View.OnFocusChangeListener {
    final VodModulesActivity activity;

    VodFocusListener(VodModulesActivity vodModulesActivity) {
        this.activity = vodModulesActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
