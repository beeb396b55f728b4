/*
 * Finds the dialog's two TextViews by id and keeps one dirty bit; the layout has no variables, so
 * binding does nothing but clear it.
 */
package com.obvadex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.R;

public class LoginDialogBindWxFailBindingImpl extends LoginDialogBindWxFailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_copy_wx takes slot 1 and tv_btn slot 2, which is why the constructor passes
        // bindings[2] first: the base class takes tvBtn before tvCopyWx.
        sViewsWithIds.put(R.id.tv_copy_wx, 1);
        sViewsWithIds.put(R.id.tv_btn, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LoginDialogBindWxFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array holds 3 slots: the root at 0 and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoginDialogBindWxFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 starting value with 1, leaving one pending pass for executeBindings to
        // clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With nothing to store, every id is reported as set and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
