/*
 * Sends the start-up version check as a POST that carries the shared headers, the app's package
 * name in x_app_name and its version code as a form parameter. The reply goes to VersionCallback,
 * which stores GZH_URL and reports the outcome to the listener.
 */
package com.f0208.mitevia.util;

import android.content.Context;

import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.network.ResponseHandler;

import lib.net.http.client.HttpClient;

/**
 * Asks the server for the current version at start-up and keeps its gzhUrl (pref GZH_URL).
 */
public class VersionChecker {

    /**
     * onSuccess means GZH_URL has just been stored; onFailure covers both network errors and
     * replies without success or data.
     */
    public interface VersionCheckListener {
        void onSuccess();

        void onFailure();
    }

    public static void checkStartup(Context context, VersionCheckListener listener) {
        HttpClient.post().url("http://api.example:18085/app/version/check")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", context.getPackageName())
                .addParams("versionCode", String.valueOf(AppVersion.getVersionCode()))
                .build()
                .execute(new VersionCallback(context, listener, new GsonParser()));
    }
}
