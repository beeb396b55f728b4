/*
 * Drives the agreement icon's selected state from isOk. setIsOk, also reached through setVariable,
 * stores the flag and sets bit 0x1, invalidateAll sets 0x2, and either bit makes executeBindings
 * copy mIsOk into ivAgreement. The flags are read and cleared under the object lock, so a change
 * that arrives during a pass sets its bit again and is applied on the next pass.
 */
package com.obvadex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.BR;
import com.obvadex.login.R;

public class LoginWeChatActivityBindingImpl extends LoginWeChatActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_agreement, 1);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LoginWeChatActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoginWeChatActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2: everything, so the first pass applies isOk
            mDirtyFlags = 0x2L;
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
        if (BR.isOk == variableId) {
            // The value must be a non-null Boolean: any other type fails the cast, and null fails
            // the unboxing.
            setIsOk((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOk(boolean isOk) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mIsOk = isOk;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about isOk, then schedules the rebind that applies it.
        notifyPropertyChanged(BR.isOk);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits; for example setIsOk(true) after the first pass leaves 0x1,
        // 0x1 & 0x3 is 1, so the icon becomes selected.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAgreement.setSelected(mIsOk);
        }
    }
}
