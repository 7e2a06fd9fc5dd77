/*
 * Listens for radio group selection changes; its handler body is empty, so a change has no effect
 * here.
 */
package com.f0208.mitevia.modules.user;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserActivity activity;

    TabCheckedListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
