/*
 * Builds a GET: the override of ApiRequest's newRequest returns an OkHttp builder for the given
 * url with no body, and the class passes itself as ApiRequest's second type argument.
 */
package com.obvadex.network.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends ApiRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequest(HttpUrl url) {
        return new Request.Builder().url(url).get();
    }
}
