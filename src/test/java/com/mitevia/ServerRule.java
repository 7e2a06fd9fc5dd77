/*
 * Test rule that gives each test a fresh AppServer and publishes its URL in the mitevia.server
 * system property, which the app's *.example hosts resolve through. The property is cleared and
 * the server stopped after the test. Two helpers go with it: htmlPages replaces the property with
 * a server that answers every request with an HTML page, and await turns the main looper until a
 * condition holds or 20 seconds pass. Tests can swap the public server field, as HomeActivityTest
 * does, and after() then stops whichever server is set last.
 */
package com.mitevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
        // The property is cleared before stopping, so the next test never inherits a URL for a
        // server that has gone.
        System.clearProperty("mitevia.server");
        server.stop();
    }

    /** Answers every path with an HTML page, as a proxy's error page would, and points the app's hosts at it. */
    public static HttpServer htmlPages() throws IOException {
        // Port 0 lets the OS pick a free port, which is then read back to build the property
        // value.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            byte[] body = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            // A 200 status with an HTML body lets the call succeed at the HTTP level while the
            // body cannot be parsed as a reply; the caller must stop the returned server.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        System.setProperty("mitevia.server", "http://127.0.0.1:" + pages.getAddress().getPort());
        return pages;
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition already true returns at once
        // without running the looper. Otherwise each round runs all due main-looper tasks and
        // sleeps 10 ms so replies from network threads can post their results.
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
