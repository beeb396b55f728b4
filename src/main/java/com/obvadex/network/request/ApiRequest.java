/*
 * Builds and runs one HTTP call. The setters store query parameters and options and return the
 * concrete request for chaining. execute resolves the URL, then on an RxJava io thread builds the
 * OkHttp request, runs it and decodes the body with read, and delivers the result or error to the
 * callback on the main thread. Subclasses only supply newRequest, which chooses the method for the
 * finished URL.
 */
package com.obvadex.network.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.network.ApiHost;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.converter.Converter;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.base.ContextHolder;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of GET and POST. The answer is the envelope {"code":0,"msg":"...","data":...}: code 0 hands
 * data, parsed to the callback's type argument, to onSuccess; any other code, an HTTP error or an
 * I/O failure reaches onError, with a toast of its message while default handling is on. By default
 * the user's token goes in the {@value #TOKEN_HEADER} header.
 *
 * @param <T> the result type named where the request is held
 * @param <R> the request's own type, returned by the setters
 */
public abstract class ApiRequest<T, R extends ApiRequest<T, R>> {

    public static final String TOKEN_HEADER = "token";

    /**
     * Gson is thread-safe, so one instance serves every request's io thread.
     */
    private static final Gson GSON = new Gson();

    private final String url;
    /**
     * Keeps insertion order in the query string; a repeated key replaces its value in place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * When set, read passes it the raw body and skips both the envelope and the type lookup.
     */
    private Converter<?> converter;
    private boolean defaultHandling = true;
    private boolean flag = true;

    protected ApiRequest(String url) {
        this.url = url;
    }

    protected abstract Request.Builder newRequest(HttpUrl url);

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Only {@link CacheMode#NO_CACHE} exists: nothing is cached. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /** A query parameter. */
    public R params(String key, Object value) {
        params.put(key, value);
        return self();
    }

    public R converter(Converter<?> converter) {
        this.converter = converter;
        return self();
    }

    public R showToast(boolean showToast) {
        return setDefaultHandling(showToast);
    }

    /** While on (the default), an error's message is shown as a toast. */
    public R setDefaultHandling(boolean defaultHandling) {
        this.defaultHandling = defaultHandling;
        return self();
    }

    /** While on (the default), the user's token goes in a header. */
    public R setFlag(boolean flag) {
        this.flag = flag;
        return self();
    }

    /** Starts the request; disposing the result cancels it, and no callback follows. */
    @SuppressWarnings("unchecked")
    public <C> Disposable execute(RequestCallback<C> callback) {
        Type type = dataType(callback);
        String target = ApiHost.resolve(url);
        // The value travels in a one-element array because RxJava 2 rejects null items, and data
        // may be null.
        return Observable.<Object[]>create(emitter -> {
            try {
                Call call = EasyHttp.getOkHttpClient().newCall(buildRequest(target));
                // Disposing cancels the OkHttp call, so a blocked execute below throws at once.
                emitter.setCancellable(call::cancel);
                emitter.onNext(new Object[]{read(call.execute(), type)});
                emitter.onComplete();
            } catch (Throwable t) {
                // tryOnError drops the error once the subscription is disposed, so a cancelled
                // call reaches neither the callback nor RxJava's global error handler.
                emitter.tryOnError(t);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object[]>() {
                    @Override
                    protected void onStart() {
                        // Runs while subscribing, on the thread that called execute, before the io
                        // work starts.
                        callback.onStart();
                    }

                    @Override
                    public void onNext(Object[] result) {
                        callback.onSuccess((C) result[0]);
                        callback.onCompleteOk();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Anything else, such as an IOException, an invalid URL or malformed JSON,
                        // becomes NETWORK_ERROR with the throwable's message.
                        ApiException e = t instanceof ApiException ? (ApiException) t
                                : new ApiException(ApiException.NETWORK_ERROR, t.getMessage());
                        if (defaultHandling) {
                            ToastUtil.show(ContextHolder.getContext(), e.getMessage());
                        }
                        // After an error onComplete never runs, so onCompleted is called here;
                        // every request therefore ends with onCompleted exactly once.
                        callback.onError(e);
                        callback.onCompleted();
                    }

                    @Override
                    public void onComplete() {
                        callback.onCompleted();
                    }
                });
    }

    /** target: the URL as the network setting had it when the request started. */
    private Request buildRequest(String target) {
        // Parameters join any query the URL already has, and String.valueOf turns a null value
        // into the text null.
        HttpUrl.Builder builder = HttpUrl.get(target).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        Request.Builder request = newRequest(builder.build());
        // setFlag(false) or an empty token leaves the header out.
        String token = flag ? AccountUtils.getUserToken() : "";
        if (!token.isEmpty()) {
            request.header(TOKEN_HEADER, token);
        }
        return request.build();
    }

    private Object read(Response response, Type type) throws Exception {
        // try-with-resources closes the body on every exit, thrown errors included.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                // For example, a 404 becomes ApiException(404, reason phrase) without the body
                // being read.
                throw new ApiException(response.code(), response.message());
            }
            String text = body == null ? "" : body.string();
            if (converter != null) {
                // The converter's result is not checked against the callback's type; a mismatch
                // fails with a ClassCastException in onSuccess.
                return converter.convert(text);
            }
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            if (code != 0) {
                JsonElement msg = envelope.get("msg");
                // For example, {"code":1001,"msg":"expired"} becomes ApiException(1001,
                // "expired"); a missing or null msg gives an empty message.
                throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            }
            JsonElement data = envelope.get("data");
            // For example, {"code":0,"data":{"money":5}} with type BonusBean gives money 5.0;
            // missing or null data hands null to onSuccess.
            return data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
        }
    }

    /** The type argument that the callback's class gives RequestCallback, Object when none. */
    private static Type dataType(RequestCallback<?> callback) {
        // For new SimpleCallBack<BonusBean>(){} the superclass is already parameterized, so the
        // loop is skipped. Otherwise raw superclasses are climbed until the first parameterized
        // one supplies its first type argument, or until RequestCallback itself is reached.
        Type type = callback.getClass().getGenericSuperclass();
        while (type instanceof Class && type != RequestCallback.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        // A type variable, as in a generic callback class, also ends up here, and Gson then yields
        // maps, lists, strings, doubles or booleans.
        return Object.class;
    }
}
