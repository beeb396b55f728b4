/*
 * Binds the about screen layout to typed view fields. When the binding is built, mapBindings fills
 * a six-slot array with the root and the five views that have ids, the constructor passes those
 * views to the superclass, and the binding is then marked dirty. The layout declares no variables
 * or observed fields, so a rebind only clears the dirty flag.
 */
package com.obvadex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.mine.R;

public class MineActivityAboutMineBindingImpl extends MineActivityAboutMineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings gets
     * a size of 6: the root plus five entries, numbered 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.ll_back_door, 3);
        sViewsWithIds.put(R.id.tv_slas, 4);
        sViewsWithIds.put(R.id.tv_privacy, 5);
    }

    /**
     * Starts at -1 (all bits set), so pending work is reported before the first invalidateAll. A
     * value of 1 means a full rebind is requested, and 0 means the binding is up to date.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public MineActivityAboutMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MineActivityAboutMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each cast pulls a view from its mapped slot; for
        // example, bindings[2] is the iv_icon ImageView. The views are passed in the order of the
        // superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (BaseTitleBar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing the bindings only resets the dirty
        // flag, and hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
