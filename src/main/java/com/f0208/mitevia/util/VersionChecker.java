package com.f0208.mitevia.util;

import android.content.Context;

import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.network.ResponseHandler;

import b.d.a.a.d_2;

/**
 * Asks the server for the current version at start-up and keeps its gzhUrl (pref GZH_URL).
 */
public class VersionChecker {

    public interface VersionCheckListener {
        void onSuccess();

        void onFailure();
    }

    public static void checkStartup(Context context, VersionCheckListener listener) {
        d_2.d().a("http://api.example:18085/app/version/check")
                .a(ResponseHandler.buildHeaders())
                .a("x_app_name", context.getPackageName())
                .b("versionCode", String.valueOf(AppInfo2.getVersionCode()))
                .a()
                .b(new VersionCallback(context, listener, new GsonParser()));
    }
}
