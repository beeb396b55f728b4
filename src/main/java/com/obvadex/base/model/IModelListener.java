/*
 * Receives either the data or a failure prompt, each with the ListenableModel that produced it,
 * plus an onComplete signal.
 */
package com.obvadex.base.model;

/**
 * Told by an AsyncModel, on the main thread, how its load went.
 */
public interface IModelListener<T> extends IBaseModelListener {
    void onLoadFinish(ListenableModel model, T data);

    void onLoadFail(ListenableModel model, String prompt);

    void onComplete();
}
