package com.mitevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stub.AppServer;

/**
 * Runs the stub app server for one test and maps the app's *.example hosts to it.
 */
public class ServerRule extends ExternalResource {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        server = new AppServer().start();
        System.setProperty("mitevia.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("mitevia.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
