/*
 * Tests UpdateManager.checkUpdate against a MockWebServer. Its dispatcher answers the apk info
 * path with JSON naming offeredPath and offeredVersion, and serves every other path with the
 * matching bytes from apks. ApiHost.PROPERTY points the network layer at the server for each test
 * and is cleared afterwards. One test offers two newer versions in turn and checks that the
 * positive button leads to an install intent for a file whose bytes match what was served. The
 * other offers the installed version and expects a toast and no dialog.
 */
package com.obvadex.common.updatedialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.network.ApiHost;
import com.obvadex.utilslibrary.utils.StatusBarUtils;
import com.obvadex.zkad.global.ZkGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * The map is immutable but its byte arrays are not, so the test fills them in place. The sizes
     * differ, 4000 and 9000, so a leftover first file cannot match the second.
     */
    private final Map<String, byte[]> apks = Map.of("/a.apk", new byte[4000], "/b.apk", new byte[9000]);
    private final MockWebServer server = new MockWebServer();
    private int offeredVersion;
    /**
     * Read by the dispatcher at request time, so changing it between loop rounds changes the next
     * offer.
     */
    private String offeredPath = "/a.apk";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/xtasks/apk/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"apk_url\":\""
                            + server.url(offeredPath) + "\",\"version_code\":" + offeredVersion + "}}");
                }
                return new MockResponse().setBody(new okio.Buffer().write(apks.get(request.getPath())));
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each round. Returns the
     * first non-null value, or null after about five seconds, which makes the caller's next use or
     * assertion fail.
     */
    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void eachNewerOfferIsDownloadedWholeAndInstalled() throws Exception {
        // One above the installed version code, so the offer counts as newer.
        offeredVersion = StatusBarUtils.getVersionCode() + 1;
        // Fixed seeds fill each array with the same distinct bytes on every run.
        new Random(1).nextBytes(apks.get("/a.apk"));
        new Random(2).nextBytes(apks.get("/b.apk"));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        for (String path : List.of("/a.apk", "/b.apk")) {
            offeredPath = path;
            UpdateManager.getInstance().checkUpdate(activity, false);
            AlertDialog dialog = await(() -> {
                AlertDialog latest = (AlertDialog) ShadowDialog.getLatestDialog();
                // Only a showing dialog counts, since in the second round the latest dialog may
                // still be the dismissed one from the first.
                return latest != null && latest.isShowing() ? latest : null;
            });
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only its
            // own install intent.
            Intent install = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file is found under downLoadPath by the last segment of the intent's data URI.
            // Comparing whole arrays proves the download is complete, not partial.
            File file = new File(ZkGlobal.getInstance().downLoadPath, install.getData().getLastPathSegment());
            assertArrayEquals(apks.get(path), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void equalVersionOffersNothing() throws Exception {
        // Equal to the installed version, so the offer is not newer.
        offeredVersion = StatusBarUtils.getVersionCode();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // In this case, with true passed, a toast is expected to report the result.
        UpdateManager.getInstance().checkUpdate(activity, true);
        assertEquals("已是最新版本", await(ShadowToast::getTextOfLatestToast));
        // No dialog of any kind may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
