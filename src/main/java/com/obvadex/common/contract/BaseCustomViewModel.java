package com.obvadex.common.contract;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the beans that bindings observe: {@link #notifyChange()} tells every callback that all
 * properties changed. The callbacks are transient, so the beans stay plain JSON for Gson.
 */
public class BaseCustomViewModel implements Observable {

    private transient List<OnPropertyChangedCallback> callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    public void notifyChange() {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
