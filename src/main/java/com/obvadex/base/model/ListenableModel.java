/*
 * Base for models that notify listeners. It holds listeners through weak references, so a model
 * doesn't keep them alive, registers each listener object at most once, and provides a main-thread
 * handler and a disposable container for subclasses.
 */
package com.obvadex.base.model;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedDeque;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ListenableModel<T> {

    protected CompositeDisposable disposables;

    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The garbage collector enqueues references here once their listeners are collected, and they
     * are purged on the next addListener call.
     */
    protected ReferenceQueue<IBaseModelListener> referenceQueue = new ReferenceQueue<>();
    protected ConcurrentLinkedDeque<WeakReference<IBaseModelListener>> listeners = new ConcurrentLinkedDeque<>();


    public void addListener(IBaseModelListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            // drop references whose listeners have been collected
            Reference<? extends IBaseModelListener> exiting = referenceQueue.poll();
            while (exiting != null) {
                listeners.remove(exiting);
                exiting = referenceQueue.poll();
            }

            // Identity comparison, so adding the same object twice keeps a single entry.
            for (WeakReference<IBaseModelListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            // Registering with the queue is what lets the purge loop above find this reference
            // after collection.
            WeakReference<IBaseModelListener> weakReference = new WeakReference<>(listener, referenceQueue);
            listeners.add(weakReference);
        }
    }

    public void releaseDisposable() {
        // After dispose, RxJava's CompositeDisposable immediately disposes anything added later,
        // so this container can't be reused.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
