/*
 * Runs a MockWebServer with itself as the Dispatcher for the game tests. A test registers data per
 * path with answer, and the constructor points the app at the server through the api.host system
 * property. dispatch records each request and wraps the registered data in a code 0 envelope, and
 * paths and body read those records afterwards. stop clears any ad config and api.host, so every
 * test must call it in tearDown. The static helpers advance Robolectric's main looper and read
 * bindings and texts from views.
 */
package com.obvadex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.lib.SDKType;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A local server: the envelope around a path's data; unknown paths fail. */
class GameServer extends Dispatcher {
    /**
     * The collections are concurrent because dispatch runs on the server's threads while the test
     * thread reads them and may add answers.
     */
    final MockWebServer server = new MockWebServer();
    final Map<String, String> data = new ConcurrentHashMap<>();
    final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    GameServer() throws IOException {
        // The dispatcher is set before start, so no request ever reaches the server's default
        // queue.
        server.setDispatcher(this);
        server.start();
        // Set after start, because url needs the bound port.
        System.setProperty("api.host", server.url("/").toString());
    }

    /**
     * A later answer for the same path replaces the earlier one, and answers may be added after
     * construction. Returns this so calls chain.
     */
    GameServer answer(String path, String json) {
        data.put(path, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        // Only the encoded path is matched, so a query string is ignored: hasTicket?type=1 gets
        // the hasTicket answer.
        String json = data.get(request.getRequestUrl().encodedPath());
        // For example, a registered "{}" is sent as {"code":0,"data":{}}. An unregistered path
        // gets code 1, which callers see as a failure.
        return new MockResponse().setBody(json == null ? "{\"code\":1,\"msg\":\"no\"}" : "{\"code\":0,\"data\":" + json + "}");
    }

    List<String> paths() {
        // Gives the method and path of each request in arrival order, for example "GET
        // /app/v1/wallet/config".
        return requests.stream().map(r -> r.getMethod() + " " + r.getRequestUrl().encodedPath()).collect(Collectors.toList());
    }

    String body(String path) {
        // Reads the body of the last request to the path. get throws NoSuchElementException if no
        // request to it arrived.
        return requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path))
                .reduce((a, b) -> b).get().getBody().readUtf8();
    }

    void stop() throws IOException {
        // Saving an empty AdConfigBean drops any ids set by adIds, so they do not carry over to
        // the next test.
        AdConfigManager.getInstance().saveConfig(new AdConfigBean());
        server.shutdown();
        System.clearProperty("api.host");
    }

    /** Configures one ObvaDex ad id for each ad type given. */
    static void adIds(Object... typesAndIds) {
        AdConfigBean config = new AdConfigBean();
        config.adIds = new HashMap<>();
        // The arguments alternate an Integer type and a String id, so adIds(1, "a", 2, "b") gives
        // two entries. An odd count or a wrong type throws.
        for (int i = 0; i < typesAndIds.length; i += 2) {
            AdConfigBean.AdID adId = new AdConfigBean.AdID();
            adId.id = (String) typesAndIds[i + 1];
            adId.sdkType = SDKType.DO_NEWS;
            config.adIds.put((Integer) typesAndIds[i], List.of(adId));
        }
        AdConfigManager.getInstance().saveConfig(config);
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The first child of the content frame is the root set by setContentView. DataBindingUtil
        // returns null if that root was not bound.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The texts that a view shows. */
    static List<String> texts(View view) {
        // Collects texts depth first in child order, including views that are not visible. A
        // TextView's own children are not visited.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs the work that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, 10 ms of its clock a step, until the condition holds (five seconds at most). */
    static void waitFor(BooleanSupplier condition) {
        // Uses a wall-clock deadline, because idling moves only the looper's own clock.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idleFor(10);
            // The real 10 ms pause gives the server and background threads time to deliver
            // responses between looper steps.
            LockSupport.parkNanos(10_000_000);
        }
    }
}
