/*
 * Shows one line made of the app name, a space and the installed version name, which AppVersion
 * reads from the package info.
 */
package com.f0208.mitevia.modules.set;

import android.os.Bundle;
import android.widget.TextView;

import com.f0208.mitevia.util.AppVersion;
import com.mitevia.BaseActivity;
import com.mitevia.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + " " + AppVersion.getVersionName(this));
    }
}
