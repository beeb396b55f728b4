/*
 * Static factory for requests that share one OkHttpClient: get and post only build a request
 * object, and nothing is sent until its execute is called.
 */
package com.obvadex.network;

import com.obvadex.network.request.GetRequest;
import com.obvadex.network.request.PostRequest;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

/**
 * Entry of the app's requests (OkHttp + Gson, RxJava 2): {@code EasyHttp.get(url)...execute(callback)}.
 * URLs go through {@link ApiHost#resolve(String)}, the network setting.
 */
public final class EasyHttp {

    /**
     * One client serves every request, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private EasyHttp() {
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        // Null or already disposed subscriptions are ignored, so calling this twice is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
