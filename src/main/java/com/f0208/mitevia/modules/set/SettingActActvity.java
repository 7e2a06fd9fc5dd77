/*
 * Shows the account settings layout and nothing more; it reads no stored values and sets no
 * listeners of its own.
 */
package com.f0208.mitevia.modules.set;

import android.os.Bundle;

import com.mitevia.BaseActivity;
import com.mitevia.R;

/**
 * The account settings screen: its title.
 */
public class SettingActActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_act);
    }
}
