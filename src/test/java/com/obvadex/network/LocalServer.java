/*
 * Test helper that starts and stops a MockWebServer, pointing ApiHost.PROPERTY at it for the
 * duration, and waits for asynchronous results by pumping the main looper.
 */
package com.obvadex.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: points the network setting at a local MockWebServer and waits on the main looper. */
public final class LocalServer {

    private LocalServer() {
    }

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Every request built through ApiHost goes to this base URL until stop clears the
        // property.
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        return server;
    }

    public static void stop(MockWebServer server) throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until {@code done} holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The wait polls every 5 ms for at most 5000 ms and returns silently on timeout, so a late
        // result shows up as a failed assert in the caller.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling on each pass runs the callbacks that worker threads have posted, which the
            // condition usually depends on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle after the condition holds, to flush anything posted in the same step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
