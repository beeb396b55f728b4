/*
 * Runs DownloadTask and PreloadTask against a MockWebServer under Robolectric and checks the
 * written file and the listener's reports for a full download, a resumed partial file, a server
 * that ignores Range, and the failure messages. The dispatcher shares mutable fields with the
 * tests: rangeStatus sets the code of ranged replies, ignoreRange turns them into plain full
 * replies, and rangeHeader keeps the last Range seen. Each task runs on the calling thread through
 * Runnable::run. The main looper is then idled, so the callbacks have arrived before the asserts.
 */
package com.obvadex.zkad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvadex.utilslibrary.base.ContextHolder;
import com.obvadex.zkad.bean.FileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.DownloadListener;
import com.obvadex.zkad.mix.download.DownloadTask;
import com.obvadex.zkad.mix.download.PreloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * Filled in setUp with each index cast to byte, so the pattern repeats every 256 bytes. Since
     * 4000 is no multiple of 256, resuming from a wrong offset changes the file and fails
     * assertArrayEquals.
     */
    private final byte[] content = new byte[10000];
    private MockWebServer server;
    /**
     * Only requests with a Range header get this code; tests set it to 416 or 500 to make a
     * resumed request fail.
     */
    private int rangeStatus = 206;
    private String rangeHeader;
    private boolean ignoreRange;

    /** Records what the task tells its listener. */
    private static class Recorder implements DownloadListener {
        final List<Integer> progress = new ArrayList<>();
        String success;
        String failure;

        @Override public void onUpdate(int percent, String path) { progress.add(percent); }
        @Override public void onPaused(int percent, String path) { }
        @Override public void onCancel(String path) { }
        @Override public void onSuccess(String path) { success = path; }
        @Override public void onFailed(int percent, String path, String message) { failure = message; }
    }

    @Before
    public void setUp() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Answered before Range is read, so /empty gives a zero-byte body whether or not
                // the task resumes.
                if (request.getPath().startsWith("/empty")) {
                    return new MockResponse();
                }
                String range = request.getHeader("Range");
                if (range == null || ignoreRange) {
                    return new MockResponse().setBody(new Buffer().write(content));
                }
                rangeHeader = range;
                // Only the start is read. For bytes=4000-10000 the text between the prefix and the
                // dash is 4000, so the reply is content[4000..9999], 6000 bytes, and the end value
                // is ignored.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
                return new MockResponse().setResponseCode(rangeStatus)
                        .setBody(new Buffer().write(Arrays.copyOfRange(content, from, content.length)));
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Recorder download(String path, String name) {
        Recorder recorder = new Recorder();
        new DownloadTask(RuntimeEnvironment.getApplication(), new FileBean(server.url(path).toString(), name), recorder)
                .executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void downloadsWithProgressToSuccess() throws Exception {
        Recorder recorder = download("/app.apk", "new.apk");
        File file = new File(ZkGlobal.getInstance().downLoadPath, "new.apk");
        assertEquals(file.getPath(), recorder.success);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        // More than one entry means progress was reported before the final 100, not just once at
        // the end.
        assertTrue(recorder.progress.size() > 1);
    }

    @Test
    public void resumesAPartialFileWithRange() throws Exception {
        File dir = new File(ZkGlobal.getInstance().downLoadPath);
        // The 4000-byte file stands for an interrupted download in the folder the task writes to.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "part.apk"))) {
            out.write(content, 0, 4000);
        }
        Recorder recorder = download("/app.apk", "part.apk");
        assertEquals("bytes=4000-10000", rangeHeader);
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "part.apk").toPath()));
        assertTrue(recorder.success != null);

        // From here the server sends the full body with 200, so the task must rewrite whole.apk
        // rather than append to its 4000 bytes. JUnit's new instance per test resets the flag.
        ignoreRange = true;
        try (FileOutputStream out = new FileOutputStream(new File(dir, "whole.apk"))) {
            out.write(content, 0, 4000);
        }
        assertTrue(download("/app.apk", "whole.apk").success != null);
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "whole.apk").toPath()));
    }

    @Test
    public void failsOnUnsafeNameNon2xxAndZeroLength() {
        assertEquals("下载文件的名称无效，所以下载失败", download("/app.apk", "../escape.apk").failure);

        rangeStatus = 416;
        assertEquals("请求下载返回的响应码不是206，所以下载失败", download("/app.apk", "refused.apk").failure);

        assertEquals("下载的apk的文件大小为0", download("/empty", "empty.apk").failure);
    }

    @Test
    public void preloadReportsSuccessAndFailure() throws Exception {
        // A one-slot array lets the anonymous callback store each outcome. Every later run
        // overwrites it, so each assertion sees the latest result.
        final String[] outcome = new String[1];
        PreloadTask.PreloadCallback callback = new PreloadTask.PreloadCallback() {
            @Override public void onSuccess() { outcome[0] = "ok"; }
            @Override public void onFailed(String message) { outcome[0] = message; }
        };
        new PreloadTask(server.url("/video").toString(), "clip", callback).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", outcome[0]);
        assertArrayEquals(content, Files.readAllBytes(new File(ZkGlobal.getInstance().videoCachePath, "clip.mp4").toPath()));

        ignoreRange = true;
        // The cache folder already exists because the first preload wrote clip.mp4 there, so no
        // mkdirs is needed.
        try (FileOutputStream out = new FileOutputStream(new File(ZkGlobal.getInstance().videoCachePath, "part.mp4"))) {
            out.write(content, 0, 4000);
        }
        new PreloadTask(server.url("/video").toString(), "part", callback).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(content, Files.readAllBytes(new File(ZkGlobal.getInstance().videoCachePath, "part.mp4").toPath()));
        // Reset so that the 500 case below gets its code, which is only sent to ranged requests
        // while ignoreRange is false.
        ignoreRange = false;

        new PreloadTask(server.url("/empty").toString(), "empty", callback).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("激励视频资源请求失败，请稍后再试！", outcome[0]);

        rangeStatus = 500;
        new PreloadTask(server.url("/video").toString(), "other", callback).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无需要的资源类型,请稍后再试!", outcome[0]);
    }
}
