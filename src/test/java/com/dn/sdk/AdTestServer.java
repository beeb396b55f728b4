/*
 * Runs one shared MockWebServer for the ad tests, and records every request in requests. Responses
 * depend on the path prefix: "/rule/" paths get CONFIG inside a code/msg/data envelope, "/server/"
 * paths get a result object, and all other paths get an empty data envelope. start must run before
 * the ad code makes calls, because it points the api.host property at the server and blocks until
 * AdConfigManager holds a config. stop clears that property. waitUntil pumps the Robolectric main
 * looper while it polls, and awaitRequest uses it to match requests already recorded.
 */
package com.dn.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.config.AdConfigRequester;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Local server of the ad tests: serves the ad config, answers the task and report servers, and
 * records each request as "path body".
 */
public class AdTestServer {
    /**
     * Ad id lists keyed by the strings "2" to "6". Some lists start with an empty id ahead of a
     * non-empty one, and the "5" list holds only empty ids.
     */
    static final String CONFIG = "{\"groMoreAppId\":\"5001\",\"adIds\":{"
            + "\"2\":[{\"id\":\"\",\"sdkType\":\"DO_NEWS\"},{\"id\":\"b2\",\"sdkType\":\"DO_NEWS\"}],"
            + "\"3\":[{\"id\":\"\",\"sdkType\":\"GRO_MORE\"},{\"id\":\"g1\",\"sdkType\":\"GRO_MORE\"}],"
            + "\"4\":[{\"id\":\"r1\",\"sdkType\":\"DO_NEWS\"}],"
            + "\"5\":[{\"id\":\"\",\"sdkType\":\"DO_NEWS\"},{\"id\":\"\",\"sdkType\":\"GRO_MORE\"}],"
            + "\"6\":[{\"id\":\"f1\",\"sdkType\":\"DO_NEWS\"}]}}";
    /**
     * A copy-on-write list because the dispatcher adds entries on the server thread while tests
     * stream over it on the test thread. The list is never cleared, so entries pile up across
     * tests and callers compare against counts taken earlier.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Created on the first start call and reused by every later call in the same process.
     */
    private static MockWebServer server;

    /** Starts the server once, points the network setting at it, waits for the ad config, inits GroMore. */
    public static void start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Each entry is the path, a space, then the body read as UTF-8, which is the
                    // form awaitRequest matches with its prefix and parts.
                    requests.add(path + " " + request.getBody().readUtf8());
                    // Checks run in order, so a path is tested for "/rule/" before "/server/", and
                    // anything else falls to the empty data answer.
                    String body = path.startsWith("/rule/") ? "{\"code\":0,\"msg\":\"ok\",\"data\":" + CONFIG + "}"
                            : path.startsWith("/server/") ? "{\"result\":1}" : "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
                    return new MockResponse().setBody(body).setHeader("Content-Type", "application/json");
                }
            });
            server.start();
        }
        // Set on every call, even when the server already runs, because stop clears it after each
        // test class.
        System.setProperty("api.host", server.url("/").toString());
        // The config is loaded only while getConfig returns null, so later start calls skip the
        // round trip.
        if (AdConfigManager.getInstance().getConfig() == null) {
            new AdConfigRequester().loadAdConfig();
            waitUntil(() -> AdConfigManager.getInstance().getConfig() != null);
        }
        // Runs after the wait, so GroMore setup always sees a loaded config.
        AdLoadManager.getInstance().initGroMore();
    }

    /** Leaves the network setting as the other tests expect it. */
    public static void stop() {
        System.clearProperty("api.host");
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, five seconds from the first call.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Checked only while the condition is false, so a condition that already holds returns
            // at once and never trips "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks queued on the main looper so callbacks posted by the code under test can
            // fire. The sleep then gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped so callers need not handle a checked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a request whose path starts with prefix and whose body has all the parts. */
    public static void awaitRequest(String prefix, String... parts) {
        // Searches the whole log, so a matching request from an earlier test also satisfies the
        // wait.
        waitUntil(() -> requests.stream().anyMatch(r -> r.startsWith(prefix) && containsAll(r, parts)));
    }

    /**
     * Returns true for an empty parts array, so awaitRequest with only a prefix checks just the
     * path start.
     */
    private static boolean containsAll(String text, String[] parts) {
        for (String part : parts) {
            if (!text.contains(part)) return false;
        }
        return true;
    }
}
