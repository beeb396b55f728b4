package com.obvadex.base.model;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b;

/**
 * <pre>
 *
 *     desc   : 基类Model内部专属于rxjava Disposable生成的方法类。
 *     </pre>
 */
public class ModelDisposables {
    private a_2 disposables;

    /**
     * The container is created lazily on the first add.
     */
    public void add(b disposable) {
        if (disposables == null) {
            disposables = new a_2();
        }
        disposables.a(disposable);
    }

    public void dispose() {
        // This does nothing if nothing was ever added or it is already disposed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.a();
        }
    }
}
