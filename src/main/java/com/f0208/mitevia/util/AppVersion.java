/*
 * Reads this app's version code and name from the package manager.
 */
package com.f0208.mitevia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.f0208.mitevia.application.MyApplication;

/**
 * This app's version, from its package info.
 */
public class AppVersion {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is expected to succeed; if it does not, the
            // checked exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        // Uses MyApplication.instance, so this only works after the application's onCreate has set
        // it.
        return packageInfo(MyApplication.instance).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }
}
