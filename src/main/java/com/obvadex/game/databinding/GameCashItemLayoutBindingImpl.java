/*
 * Keeps the option row in step with its GameCashBean through two dirty bits: 0x1 for the bean and
 * 0x2 for a full refresh. setBean, or a whole-object change reported through onFieldChange, sets
 * 0x1 and requests a rebind. executeBindings then takes and clears the flags and, if either bit is
 * set, writes the formatted reward text and the frame's selected state.
 */
package com.obvadex.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.game.BR;
import com.obvadex.game.R;

/**
 * Binding for one withdrawal option: the reward as money and the selected state of frameView.
 */
public class GameCashItemLayoutBindingImpl extends GameCashItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the tagged reward text; frame_view is found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_view, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public GameCashItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the reward text and frame_view; the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameCashItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for bean.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Because invalidateAll sets bit 0x2, the first pass binds even with no bean: the text
        // shows 0.0 in the game_yuan format and the frame is left unselected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean (3) is accepted and any other id returns false; an object that is not a
        // GameCashBean fails the cast.
        if (BR.bean == variableId) {
            setBean((com.obvadex.game.bean.GameCashBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.obvadex.game.bean.GameCashBean Bean) {
        // Moves the change listener in slot 0 from the previous bean to this one, so a later
        // whole-object change on the new bean reaches onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported under a specific property id is ignored; only BR._all marks the bean
        // dirty, and returning true asks for a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setBean that lands during the
            // bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.game.bean.GameCashBean bean = mBean;
        double beanReward = 0.0;
        boolean beanSelected = false;

        // Mask 0x3 tests both bits: after setBean the flags are 0x1 and after invalidateAll they
        // are 0x2, and either value rebinds the two views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // read bean.reward
                beanReward = bean.getReward();
                // read bean.selected
                beanSelected = bean.isSelected();
            }
            // read @string/game_yuan formatted with bean.reward
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1,
                    String.format(mboundView1.getResources().getString(R.string.game_yuan), Double.valueOf(beanReward)));
            // A null bean leaves beanSelected false, so the frame loses its selected state.
            this.frameView.setSelected(beanSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
