/*
 * Callbacks that an ApiRequest drives; only onSuccess and onError must be implemented, and the
 * three lifecycle hooks do nothing by default.
 */
package com.obvadex.network.callback;

import com.obvadex.network.exception.ApiException;

/**
 * Callbacks of a request, all on the main thread: onStart first; then onSuccess with the data
 * parsed to this callback's type argument and onCompleteOk, or onError; onCompleted last.
 */
public abstract class RequestCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ApiException e);

    public void onCompleteOk() {
    }

    public void onCompleted() {
    }
}
