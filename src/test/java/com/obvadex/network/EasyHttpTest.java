/*
 * Tests EasyHttp's request building and callback sequence against a local MockWebServer.
 * LocalServer redirects any request host to the server, so the api.example URLs never leave the
 * machine. Recorder logs each RequestCallback call and marks those made off the main thread. That
 * lets each test compare the whole callback order and the thread in one list assert.
 */
package com.obvadex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.ApiRequest;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    /**
     * Parsed from the data object by field name, for example name gold and count 3.
     */
    static class Item {
        String name;
        int count;
    }

    /** Records each callback, with "!" when it did not run on the main thread. */
    static class Recorder<T> extends RequestCallback<T> {
        final List<String> events = new ArrayList<>();
        T data;
        ApiException error;

        private void add(String event) {
            // Looper.myLooper() differs from the main looper on any worker thread, so an expected
            // list without any "!" proves that every callback ran on the main thread.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + "!");
        }

        @Override public void onStart() { add("start"); }
        @Override public void onSuccess(T data) { this.data = data; add("success"); }
        @Override public void onError(ApiException e) { error = e; add("error"); }
        @Override public void onCompleteOk() { add("ok"); }
        @Override public void onCompleted() { add("completed"); }

        /**
         * completed is the last event in every expected order, so waiting for it waits for the
         * whole sequence.
         */
        boolean done() {
            return events.contains("completed");
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        // The stored token is what a request sends in the token header unless setFlag(false) is
        // used.
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk-1");
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    @Test
    public void getReachesServerWithQueryAndTokenAndDeliversTypedDataInOrder() throws Exception {
        server.enqueue(LocalServer.json("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"gold\",\"count\":3}}"));
        // The anonymous subclass keeps Item as a type argument of its generic superclass, where
        // reflection can read it; a plain new Recorder<Item>() would not.
        Recorder<Item> callback = new Recorder<Item>() { };
        // The path and query survive the host redirect unchanged, so the server sees
        // /xtasks/score/query?type=2.
        EasyHttp.get("https://api.example/xtasks/score/query").params("type", 2).execute(callback);
        LocalServer.await(callback::done);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/xtasks/score/query?type=2", request.getPath());
        assertEquals("tk-1", request.getHeader(ApiRequest.TOKEN_HEADER));
        assertEquals(List.of("start", "success", "ok", "completed"), callback.events);
        assertEquals("gold", callback.data.name);
        assertEquals(3, callback.data.count);
    }

    @Test
    public void postSendsJsonBodyAndOmitsTokenWithoutFlag() throws Exception {
        server.enqueue(LocalServer.json("{\"code\":0,\"data\":null}"));
        Recorder<Object> callback = new Recorder<Object>() { };
        EasyHttp.post("https://api.example/share/v1/code").jsonBody("{\"invite_code\":\"X1\"}")
                .setFlag(false).execute(callback);
        LocalServer.await(callback::done);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("{\"invite_code\":\"X1\"}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertNull(request.getHeader(ApiRequest.TOKEN_HEADER));
        assertEquals(List.of("start", "success", "ok", "completed"), callback.events);
    }

    @Test
    public void errorsReachOnErrorAndToastOnlyWithDefaultHandling() throws Exception {
        // A non-zero envelope code becomes onError with that code and msg, and with default
        // handling on, the msg is also shown as a toast.
        server.enqueue(LocalServer.json("{\"code\":1003,\"msg\":\"no coupon\"}"));
        Recorder<Item> envelope = new Recorder<Item>() { };
        EasyHttp.get("https://api.example/a").execute(envelope);
        LocalServer.await(envelope::done);
        // There is no "ok" on the error path, only start, error and completed.
        assertEquals(List.of("start", "error", "completed"), envelope.events);
        assertEquals(1003, envelope.error.getCode());
        assertEquals("no coupon", envelope.error.getMessage());
        assertEquals("no coupon", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(500));
        Recorder<Item> http = new Recorder<Item>() { };
        // With default handling off, an HTTP 500 reaches onError with the status code and the
        // server's reason phrase and shows no toast, so the toast count stays at 1.
        EasyHttp.get("https://api.example/b").setDefaultHandling(false).execute(http);
        LocalServer.await(http::done);
        assertEquals(List.of("start", "error", "completed"), http.events);
        assertEquals(500, http.error.getCode());
        assertEquals("Server Error", http.error.getMessage());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void converterTurnsTheBodyIntoTheResult() throws Exception {
        server.enqueue(LocalServer.json("plain text, no envelope"));
        Recorder<Object> callback = new Recorder<Object>() { };
        // The converter receives the raw body in place of envelope parsing: "plain text, no
        // envelope" has 23 characters.
        EasyHttp.get("https://api.example/c").converter(String::length).execute(callback);
        LocalServer.await(callback::done);
        assertEquals(23, callback.data);
        assertEquals(List.of("start", "success", "ok", "completed"), callback.events);
    }

    @Test
    public void disposingCancelsTheCall() throws Exception {
        // The two-second header delay keeps the call in flight long enough to be cancelled.
        server.enqueue(LocalServer.json("{\"code\":0,\"data\":{}}").setHeadersDelay(2, TimeUnit.SECONDS));
        Recorder<Item> callback = new Recorder<Item>() { };
        Disposable disposable = EasyHttp.get("https://api.example/d").execute(callback);
        // This waits until the server has the request, so the disposal hits a running call rather
        // than one that is still queued.
        server.takeRequest(1, TimeUnit.SECONDS);
        EasyHttp.cancelSubscription(disposable);

        LocalServer.await(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(0, EasyHttp.getOkHttpClient().dispatcher().runningCallsCount());
        assertTrue(disposable.isDisposed());
        // A cancelled call delivers neither error nor completed.
        assertEquals(List.of("start"), callback.events);
    }
}
