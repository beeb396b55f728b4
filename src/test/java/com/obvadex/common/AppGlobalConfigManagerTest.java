/*
 * Tests AppGlobalConfigManager's fetch cycle against LocalServer's MockWebServer. A successful
 * fetch replaces the held config and schedules the next fetch refreshInterval seconds later. A
 * failed fetch schedules a retry after the held interval. getConfig falls back to the SPUtils copy
 * under SAVED, then to defaults. setUp nulls the private config field by reflection so no test
 * sees another's held config. Fake main-looper time drives the schedule, while real sleeps let
 * network replies arrive.
 */
package com.obvadex.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.obvadex.network.LocalServer;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppGlobalConfigManagerTest {

    /**
     * The preference key of the saved copy; after a fetch the fetched data object is expected to
     * be stored here as JSON.
     */
    private static final String SAVED = "app_global_crash_config";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        Field config = AppGlobalConfigManager.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(AppGlobalConfigManager.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    private void idleFor(int seconds) throws Exception {
        // Advances Robolectric's fake clock, which runs any delayed fetch that comes due. The real
        // 200 ms sleep then lets that fetch's reply come back off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(200);
    }

    private static boolean fetchScheduled() {
        try {
            Field handler = AppGlobalConfigManager.class.getDeclaredField("handler");
            handler.setAccessible(true);
            // The handler field is static, hence get(null). A pending message with what 0 means a
            // fetch is scheduled.
            return ((Handler) handler.get(null)).hasMessages(0);
        } catch (ReflectiveOperationException e) {
            // Turned into an AssertionError so a renamed field fails the test rather than passing
            // silently.
            throw new AssertionError(e);
        }
    }

    @Test
    public void fetchedConfigReplacesTheHeldOneAndSchedulesTheNextFetch() throws Exception {
        // Responses are served in queue order: the first answers the immediate fetch, the second
        // the scheduled one.
        server.enqueue(LocalServer.json("{\"code\":0,\"data\":{\"refreshInterval\":5}}"));
        server.enqueue(LocalServer.json("{\"code\":0,\"data\":{\"refreshInterval\":60}}"));
        AppGlobalConfigManager.fetchConfig();
        LocalServer.await(() -> AppGlobalConfigManager.getInstance().getConfig().refreshInterval == 5);
        assertEquals(5, AppGlobalConfigManager.getInstance().getConfig().refreshInterval);
        assertEquals("/rule/v1/calculate/appGlobalCrashConfig-prod", server.takeRequest().getRequestUrl().encodedPath());

        // With interval 5, four seconds of fake time leave one request. The fifth second reaches
        // the delay and sends the second fetch.
        idleFor(4);
        assertEquals(1, server.getRequestCount());
        idleFor(1);
        LocalServer.await(() -> AppGlobalConfigManager.getInstance().getConfig().refreshInterval == 60);
        assertEquals(2, server.getRequestCount());
        assertEquals(60, AppGlobalConfigManager.getInstance().getConfig().refreshInterval);
    }

    @Test
    public void errorSchedulesARetryAfterTheHeldInterval() throws Exception {
        SPUtils.putString(SAVED, "{\"refreshInterval\":3}");
        // The first fetch fails with HTTP 500, and the held interval comes from the saved copy,
        // which is 3.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(LocalServer.json("{\"code\":0,\"data\":{\"refreshInterval\":9}}"));
        AppGlobalConfigManager.fetchConfig();
        // Waits until the retry is actually scheduled, so the fake time that follows counts toward
        // its delay.
        LocalServer.await(AppGlobalConfigManagerTest::fetchScheduled);
        // After two of the three seconds nothing more is sent, and the failed fetch has left the
        // held interval at 3. One more second triggers the retry.
        idleFor(2);
        assertEquals(1, server.getRequestCount());
        assertEquals(3, AppGlobalConfigManager.getInstance().getConfig().refreshInterval);
        idleFor(1);
        LocalServer.await(() -> AppGlobalConfigManager.getInstance().getConfig().refreshInterval == 9);
        assertEquals(2, server.getRequestCount());
        assertEquals("{\"refreshInterval\":9}", SPUtils.getString(SAVED, null));
    }

    @Test
    public void getConfigFallsBackToTheSavedCopyThenToDefaults() throws Exception {
        // With nothing saved and the held config nulled, the default interval is 30.
        assertEquals(30, AppGlobalConfigManager.getInstance().getConfig().refreshInterval);
        // Rerun to null the held config again, so the next getConfig reads the copy just saved.
        setUp();
        SPUtils.putString(SAVED, "{\"refreshInterval\":7}");
        assertEquals(7, AppGlobalConfigManager.getInstance().getConfig().refreshInterval);
    }
}
