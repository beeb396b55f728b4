/*
 * Adds main-thread result delivery to the listener model. Each post method queues a task on the
 * inherited main-looper handler, and the matching dispatch method later walks the weak listener
 * list, calling only listeners that implement IModelListener and are still reachable. Callers may
 * post from any thread, while listeners run on the main thread.
 */
package com.obvadex.base.model;

import java.lang.ref.WeakReference;

public abstract class AsyncModel<T> extends ListenableModel<T> {

    public void postLoadFinish(final T t) {
        synchronized (this) {
            // A delay of 0 still defers the call to a later pass of the main loop, so listeners
            // never run inside the caller's stack, even on the main thread.
            handler.postDelayed(() -> dispatchLoadFinish(t), 0);
        }
    }

    private void dispatchLoadFinish(T t) {
        // Iterating the concurrent deque is weakly consistent: listeners added during dispatch may
        // or may not be called.
        for (WeakReference<IBaseModelListener> ref : listeners) {
            if (ref.get() instanceof IModelListener) {
                IModelListener listener = (IModelListener) ref.get();
                // ref.get() is read twice, and the referent can be collected between the
                // instanceof test and this read, which this check covers.
                if (null != listener) {
                    listener.onLoadFinish(this, t);
                }
            }
        }
    }

    public void postComplete() {
        synchronized (this) {
            handler.postDelayed(this::dispatchComplete, 0);
        }
    }

    private void dispatchComplete() {
        for (WeakReference<IBaseModelListener> ref : listeners) {
            if (ref.get() instanceof IModelListener) {
                IModelListener listener = (IModelListener) ref.get();
                if (null != listener) {
                    listener.onComplete();
                }
            }
        }
    }

    public void postLoadFail(final String errMsg) {
        synchronized (this) {
            handler.postDelayed(() -> dispatchLoadFail(errMsg), 0);
        }
    }

    private void dispatchLoadFail(String errMsg) {
        for (WeakReference<IBaseModelListener> ref : listeners) {
            if (ref.get() instanceof IModelListener) {
                IModelListener listener = (IModelListener) ref.get();
                if (null != listener) {
                    listener.onLoadFail(this, errMsg);
                }
            }
        }
    }

    /**
     * Disposes the requests this model added; subclasses also cancel their own request.
     */
    public void cancel() {
        // Only the inherited CompositeDisposable is disposed here.
        releaseDisposable();
    }
}
