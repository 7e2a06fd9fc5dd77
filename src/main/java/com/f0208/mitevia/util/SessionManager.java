/*
 * Logs the user out locally by resetting the login flag and removing the stored account, id, token
 * and name.
 */
package com.f0208.mitevia.util;

import android.content.Context;

/**
 * Clears what a login stores.
 */
public class SessionManager {

    public static void clearLoginInfo(Context context) {
        SharedPrefs.putBoolean(context, "isUserLogin", false);
        // Putting a null string removes the key, so later getString calls fall back to their
        // default.
        SharedPrefs.putString(context, "user_account", null);
        SharedPrefs.putString(context, "user_id", null);
        SharedPrefs.putString(context, "auth_token", null);
        SharedPrefs.putString(context, "user_name", null);
    }
}
