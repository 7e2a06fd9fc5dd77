/*
 * A VersionChecker listener that can be passed wherever one is required when the result of the
 * check needs no handling.
 */
package com.f0208.mitevia.network;

import com.f0208.mitevia.util.VersionChecker;

/**
 * Listener that ignores both outcomes.
 */
public final class EmptyVersionCheckListener implements VersionChecker.VersionCheckListener {
    /**
     * Both callbacks do nothing, so the version check result is dropped.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
