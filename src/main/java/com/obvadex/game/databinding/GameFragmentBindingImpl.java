/*
 * Binds the game screen layout to a GameViewModel, putting one click listener from the view model
 * onto six views. The constructor finds the views through mapBindings, passes them to the base
 * class and schedules a first bind with invalidateAll. setVm, reached directly or through
 * setVariable, stores the view model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * later copies and clears the flags under the lock and, if either bit of 0x3 is set, reads
 * viewClick and applies it to each click-bound view. The dirty flags are the state these calls
 * share, and they are read and written inside synchronized(this).
 */
package com.obvadex.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.game.BR;
import com.obvadex.game.R;

public class GameFragmentBindingImpl extends GameFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 7 to 23 are id-mapped here; the six slots 1 to 6 are absent from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 7);
        sViewsWithIds.put(R.id.iv_bottom, 8);
        sViewsWithIds.put(R.id.st_play, 9);
        sViewsWithIds.put(R.id.tv_money, 10);
        sViewsWithIds.put(R.id.iv_red_packet, 11);
        sViewsWithIds.put(R.id.tv_coupon, 12);
        sViewsWithIds.put(R.id.iv_coupon, 13);
        sViewsWithIds.put(R.id.iv_light_draw_red_packet, 14);
        sViewsWithIds.put(R.id.iv_gif_draw_red_packet, 15);
        sViewsWithIds.put(R.id.iv_light_get_coupon_center, 16);
        sViewsWithIds.put(R.id.iv_gif_get_coupon_center, 17);
        sViewsWithIds.put(R.id.iv_light_withdraw, 18);
        sViewsWithIds.put(R.id.iv_gif_withdraw, 19);
        sViewsWithIds.put(R.id.fl_unity_3d, 20);
        sViewsWithIds.put(R.id.iv_cloud2, 21);
        sViewsWithIds.put(R.id.iv_cloud1, 22);
        sViewsWithIds.put(R.id.iv_cloud3, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: root 0, six unmapped slots (1 to 6) and seventeen id-mapped views
        // (7 to 23).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GameFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.obvadex.common.views.StrokeTextView) bindings[9]
            , (com.obvadex.common.views.StrokeTextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The six views whose tags are reset here are the same six that executeBindings gives the
        // click listener.
        this.flGifCouponCenter.setTag(null);
        this.flGifRedPacket.setTag(null);
        this.flGifWithdraw.setTag(null);
        this.ivGetCoupon.setTag(null);
        this.ivWithdraw.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stSet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and lies inside the 0x3 mask, so the first pass sets
                // the listeners even when no view model has been set, and they then receive null.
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
        // Any id other than BR.vm leaves the binding untouched and returns false.
        if (BR.vm == variableId) {
            setVm((com.obvadex.game.viewmodel.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvadex.game.viewmodel.GameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so an earlier full rebind is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // BR.vm listeners are notified after mVm is stored, so they see the new view model.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setVm that arrives during this pass
            // sets a fresh bit and requests another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vmViewClick = null;
        // mVm is read once, outside the lock; a null view model leaves vmViewClick null, and that
        // null is what each setOnClick call receives.
        com.obvadex.game.viewmodel.GameViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.viewClick
                    vmViewClick = vm.viewClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views receive the same listener instance.
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick(this.flGifCouponCenter, (android.view.View.OnClickListener) vmViewClick);
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick(this.flGifRedPacket, (android.view.View.OnClickListener) vmViewClick);
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick(this.flGifWithdraw, (android.view.View.OnClickListener) vmViewClick);
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick((android.view.View) this.ivGetCoupon, (android.view.View.OnClickListener) vmViewClick);
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick((android.view.View) this.ivWithdraw, (android.view.View.OnClickListener) vmViewClick);
            com.obvadex.common.binding.ViewBindingAdapters.setOnClick(this.stSet, (android.view.View.OnClickListener) vmViewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
