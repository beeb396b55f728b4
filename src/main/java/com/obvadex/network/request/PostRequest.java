/*
 * Sends a POST whose body is a JSON string. jsonBody stores the text and returns this for
 * chaining, and newRequest, the ApiRequest hook, builds an OkHttp request that carries it as
 * application/json in UTF-8.
 */
package com.obvadex.network.request;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the JSON given with {@link #jsonBody(String)} (empty without one).
 */
public class PostRequest<T> extends ApiRequest<T, PostRequest<T>> {

    /**
     * OkHttp encodes a String body in the charset named by this media type, so non-ASCII JSON goes
     * out as UTF-8 bytes.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> jsonBody(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder newRequest(HttpUrl url) {
        // A null stored through jsonBody is sent as an empty body instead of being passed to
        // RequestBody.create.
        return new Request.Builder().url(url).post(RequestBody.create(json == null ? "" : json, JSON));
    }
}
