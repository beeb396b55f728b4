/*
 * Exercises MineSettingViewModel's cache, reminder, update-check and APK download flows under
 * Robolectric. MockWebServer responses are queued in the order requests will arrive, and
 * MineTest.Recorder captures what the model hands its listener. The nested Calendar provider is
 * registered at the calendar authority, so reminder writes land in static lists that the test can
 * count.
 */
package com.obvadex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.obvadex.base.gson.GsonHolder;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.mine.bean.CacheBean;
import com.obvadex.mine.bean.SignBean;
import com.obvadex.mine.viewmodel.MineSettingViewModel;
import com.obvadex.network.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh Recorder per test instance; setUp attaches it to the model before any call.
     */
    private final MineTest.Recorder listener = new MineTest.Recorder();
    private final MineSettingViewModel model = new MineSettingViewModel();

    /** The device calendar: events and calendars kept in lists, events deleted by title. */
    public static class Calendar extends ContentProvider {
        /**
         * Static, so the test can read what the instance Robolectric registered has written;
         * onCreate clears both lists, so each setupContentProvider call starts empty.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> calendars = new ArrayList<>();

        @Override
        public boolean onCreate() {
            events.clear();
            calendars.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the _ID column is returned, with one row per stored calendar numbered 1..n;
            // projection, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            for (int i = 0; i < calendars.size(); i++) {
                cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Paths under /calendars go to calendars and everything else to events, but /reminders
            // returns before the add, so reminders are never stored.
            List<ContentValues> table = uri.getPath().startsWith("/calendars") ? calendars : events;
            if (uri.getPath().startsWith("/reminders")) {
                return uri;
            }
            table.add(values);
            // The new row's id is the table's size after the add, so the first event gets id 1 and
            // the fourteenth gets 14.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = events.size();
            // Selection is ignored and args[0] is matched against each event's title, so args must
            // hold at least one element.
            events.removeIf(event -> args[0].equals(event.getAsString(CalendarContract.Events.TITLE)));
            // Returns how many events were removed, for example 14 when all the inserted reminders
            // share one title.
            return before - events.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        model.addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    @Test
    public void reportsTheCacheSizeAndClearsIt() throws Exception {
        // Writes 2048 zero bytes into the internal cache directory.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.bin"))) {
            out.write(new byte[2048]);
        }
        // saveCache delivers its CacheBean through the main looper, so the looper is idled before
        // the listener is read.
        model.saveCache(app);
        shadowOf(Looper.getMainLooper()).idle();
        CacheBean cache = (CacheBean) listener.data;
        // 2048 bytes / 1024 = 2.00 KB; the version name is reported in the same bean.
        assertEquals("2.00KB", cache.getCacheValue());
        assertEquals("1.1.2", cache.getVersionName());

        // There is no idle between refreshCache and the next assert, so it updates the same
        // CacheBean instance synchronously.
        model.refreshCache(app);
        assertEquals("0B", cache.getCacheValue());
        assertFalse(new File(app.getCacheDir(), "img.bin").exists());
    }

    @Test
    public void togglesTheReminderOnTheServerAndInTheCalendar() throws Exception {
        // Toggling before the sign state is loaded reports a failure without a request, because
        // the first recorded request below is the sign query.
        model.toggleRemind(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", listener.fail);

        // The provider is registered only now, and its onCreate empties the lists.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"sign_title\":{\"remind\":0}}}"));
        model.dispatchComplete();
        LocalServer.await(() -> listener.data instanceof SignBean);
        // This same SignBean instance is flipped by each later toggle.
        SignBean sign = (SignBean) listener.data;
        assertEquals("/xtasks/sign/query", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        // Turning the reminder on posts remind 1 and, on success, writes 14 events into the
        // calendar.
        model.toggleRemind(app);
        assertEquals("{\"remind\":1}", server.takeRequest(2, TimeUnit.SECONDS).getBody().readUtf8());
        LocalServer.await(() -> listener.completed == 1);
        assertTrue(sign.isSwitchs());
        assertEquals(14, Calendar.events.size());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        // Turning it off posts remind 0, and the title-based delete removes all 14 events.
        model.toggleRemind(app);
        assertEquals("{\"remind\":0}", server.takeRequest(2, TimeUnit.SECONDS).getBody().readUtf8());
        LocalServer.await(() -> listener.completed == 2);
        assertFalse(sign.isSwitchs());
        assertEquals(0, Calendar.events.size());
    }

    @Test
    public void queriesTheUpdateInfoOrItsFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"version_code\":11030,\"apk_url\":\"u\"}}"));
        // A static entry point that reports to the model passed in, and through it to the
        // recorder.
        MineSettingViewModel.queryUpdateInfo(model);
        LocalServer.await(() -> listener.data != null);
        assertEquals(11030, ((ApplyUpdataBean) listener.data).getVersion_code());
        String path = server.takeRequest().getPath();
        // The update query carries the package name and a channel parameter, whose value is not
        // checked.
        assertTrue(path, path.startsWith("/xtasks/apk/info?package_name=com.obvadex.main&channel="));

        // A non-zero envelope code is delivered through onLoadFail with the envelope's msg as the
        // prompt.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}"));
        MineSettingViewModel.queryUpdateInfo(model);
        LocalServer.await(() -> listener.fail != null);
        assertEquals("busy", listener.fail);
    }

    @Test
    public void downloadsTheApkToCompletionAndOpensTheInstaller() throws Exception {
        for (int i = 0; i < 3; i++) { // redirect check, size, then the file
            // Each response is 50,000 zero bytes; the request sequence is fixed, so the order
            // matters rather than the content.
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[50_000])));
        }
        ApplyUpdataBean bean = GsonHolder.getGson().fromJson(
                "{\"apk_url\":\"" + server.url("/apk/app.apk") + "\"}", ApplyUpdataBean.class);
        MineSettingViewModel.startDownload(app, bean, model);
        // One onComplete marks the end of the download, when progress has reached 100.
        LocalServer.await(() -> listener.completed == 1);
        assertEquals(100, bean.getProgress());
        // The installer is started from the application context, not from an activity.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }
}
