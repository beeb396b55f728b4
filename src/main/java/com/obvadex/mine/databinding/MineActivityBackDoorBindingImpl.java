/*
 * Binds the back-door info layout to typed view fields. The layout has seven rows, and each row
 * has a container, a value text and a name text. At construction, mapBindings fills a 23-slot
 * array: the root in slot 0, the title bar in slot 1, and three slots per row. The constructor
 * passes those views to the superclass and marks the binding dirty. With no variables or observed
 * fields, a rebind only clears the dirty flag.
 */
package com.obvadex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.mine.R;

public class MineActivityBackDoorBindingImpl extends MineActivityBackDoorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Row views take consecutive slots: container, then value, then name. For example, the
        // suuid row uses slots 2, 3 and 4, and the version code row uses 20, 21 and 22, which is
        // why 23 slots are needed.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rl_suuid, 2);
        sViewsWithIds.put(R.id.tv_suuid_value, 3);
        sViewsWithIds.put(R.id.tv_suuid_name, 4);
        sViewsWithIds.put(R.id.rl_user_id, 5);
        sViewsWithIds.put(R.id.tv_user_id_value, 6);
        sViewsWithIds.put(R.id.tv_user_id_name, 7);
        sViewsWithIds.put(R.id.rl_pack, 8);
        sViewsWithIds.put(R.id.tv_pack_value, 9);
        sViewsWithIds.put(R.id.tv_pack_name, 10);
        sViewsWithIds.put(R.id.rl_channel_code, 11);
        sViewsWithIds.put(R.id.tv_channel_code_value, 12);
        sViewsWithIds.put(R.id.tv_channel_code_name, 13);
        sViewsWithIds.put(R.id.rl_surroundings, 14);
        sViewsWithIds.put(R.id.tv_surroundings_value, 15);
        sViewsWithIds.put(R.id.tv_surroundings_name, 16);
        sViewsWithIds.put(R.id.rl_version, 17);
        sViewsWithIds.put(R.id.tv_version_value, 18);
        sViewsWithIds.put(R.id.tv_version_name, 19);
        sViewsWithIds.put(R.id.rl_version_code, 20);
        sViewsWithIds.put(R.id.tv_version_code_value, 21);
        sViewsWithIds.put(R.id.tv_version_code_name, 22);
    }

    /**
     * Starts at -1 (all bits set), so the binding reports pending work before anything runs.
     * invalidateAll sets it to 1, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public MineActivityBackDoorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private MineActivityBackDoorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the superclass constructor's parameters, which
        // follows the field names rather than the slot numbers. The first argument, bindings[11],
        // is the channel code row, and bindings[1] is the title bar. Reordering these casts would
        // hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[20]
                , (BaseTitleBar) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[18]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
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
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executing only clears the dirty flag. The activity sets the view contents itself, not
        // this binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
