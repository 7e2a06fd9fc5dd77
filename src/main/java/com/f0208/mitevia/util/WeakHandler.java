/*
 * Handles messages for a target without keeping it alive: once the target has been collected,
 * messages still in the queue are dropped instead of reaching it. Subclasses implement
 * handleTargetMessage and cast the target back to their own type.
 */
package com.f0208.mitevia.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its target weakly and passes messages on while it is alive.
 */
public abstract class WeakHandler extends Handler {

    private final WeakReference<Object> target;

    public WeakHandler(Object target) {
        // Bound to the main looper, so it can be created on any thread but always handles messages
        // on the UI thread.
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        Object t = target.get();
        // A null target means it has been collected, so the message is ignored.
        if (t != null) {
            handleTargetMessage(t, msg);
        }
    }

    public abstract void handleTargetMessage(Object target, Message msg);
}
