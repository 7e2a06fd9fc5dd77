package com.dalsaria.euthenia.manager;

/**
 * Stand-in for the ad SDK's display listener base: every event is a no-op that subclasses override.
 */
public abstract class OnAdDisplayListenerAdapter {

    public void onClosed() {
    }

    public void onDisplaying() {
    }

    public void onFailed(Throwable th) {
    }

    public void onFinished() {
    }

    public void onSkipped() {
    }

    public void onTerminated() {
    }
}
