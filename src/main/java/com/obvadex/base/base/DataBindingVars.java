/*
 * Collects binding variables by id for the base screens to set; adding an id twice keeps the last
 * value, and the base classes set the variables in ascending id order.
 */
package com.obvadex.base.base;

import android.util.SparseArray;

/**
 * The variables a screen sets on its binding, by binding variable id.
 */
public class DataBindingVars {
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingVars addBindingParam(int variableId, Object object) {
        bindingParams.put(variableId, object);
        return this;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }
}
