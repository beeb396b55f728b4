package com.obvadex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.lib.SDKType;
import com.obvadex.utilslibrary.base.ContextHolder;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A local server that answers a path with the envelope around its data; unknown paths fail. */
class GameServer extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    final Map<String, String> data = new ConcurrentHashMap<>();
    final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    GameServer() throws IOException {
        server.setDispatcher(this);
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    GameServer answer(String path, String json) {
        data.put(path, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String json = data.get(request.getRequestUrl().encodedPath());
        return new MockResponse().setBody(json == null ? "{\"code\":1,\"msg\":\"no\"}"
                : "{\"code\":0,\"msg\":\"ok\",\"data\":" + json + "}");
    }

    List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : requests) {
            paths.add(request.getMethod() + " " + request.getRequestUrl().encodedPath());
        }
        return paths;
    }

    RecordedRequest last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getRequestUrl().encodedPath().equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    void stop() throws IOException {
        AdConfigManager.getInstance().saveConfig(new AdConfigBean());
        server.shutdown();
        System.clearProperty("api.host");
    }

    /** Configures one ObvaDex ad id for each ad type given. */
    static void adIds(Object... typesAndIds) {
        AdConfigBean config = new AdConfigBean();
        config.adIds = new HashMap<>();
        for (int i = 0; i < typesAndIds.length; i += 2) {
            AdConfigBean.AdID adId = new AdConfigBean.AdID();
            adId.id = (String) typesAndIds[i + 1];
            adId.sdkType = SDKType.DO_NEWS;
            config.adIds.put((Integer) typesAndIds[i], List.of(adId));
        }
        AdConfigManager.getInstance().saveConfig(config);
    }

    /** The binding of an activity's content. */
    static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Runs the main looper, 10 ms of its clock a step, until the condition holds (five seconds at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
