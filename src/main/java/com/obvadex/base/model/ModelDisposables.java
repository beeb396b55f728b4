/*
 * Collects RxJava subscriptions in one lazily created CompositeDisposable so they can be disposed
 * together.
 */
package com.obvadex.base.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *
 *     desc   : 基类Model内部专属于rxjava Disposable生成的方法类。
 *     </pre>
 */
public class ModelDisposables {
    private CompositeDisposable disposables;

    public void add(Disposable disposable) {
        // Created on first add, so a holder that never subscribes allocates nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        // Once disposed, any later add disposes the new Disposable at once rather than keeping it.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
