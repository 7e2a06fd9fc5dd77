package com.dalsaria.euthenia.manager;

import android.content.Context;

/**
 * Stand-in for the ad SDK's display call: it shows no ad and reports at once that one was shown
 * and closed.
 */
public class AdManager {

    public static void showAd(Context context, OnAdDisplayListenerAdapter listener) {
        listener.onDisplaying();
        listener.onClosed();
    }
}
