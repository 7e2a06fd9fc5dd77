package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service's agent: only the calls this app makes, each doing nothing.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String value) {
    }
}
