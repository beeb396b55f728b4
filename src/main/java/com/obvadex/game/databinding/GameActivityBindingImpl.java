/*
 * Implements GameActivityBinding by mapping the game_activity views into a ten-slot array and
 * tracking pending work as bits in mDirtyFlags. Setters OR in a bit and request a rebind.
 * executeBindings then takes a snapshot of the bits, clears them and attaches click listeners only
 * to the views whose bits are set. Per the mapping at the end, 0x2 is clickProxy, 0x4 is vm and
 * 0x8 is a full refresh; flPlay gets the click handler's onLoadClick and stSet gets vm.viewClick.
 */
package com.obvadex.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.binding.ViewBindingAdapters;
import com.obvadex.game.BR;
import com.obvadex.game.R;

public class GameActivityBindingImpl extends GameActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views with ids that receive no expressions. Slots 0 to 2 (root, flPlay,
        // stSet) are absent because mapBindings finds them through their layout tags, which the
        // constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bottom, 3);
        sViewsWithIds.put(R.id.st_play, 4);
        sViewsWithIds.put(R.id.fl_unity_3d, 5);
        sViewsWithIds.put(R.id.iv_cloud2, 6);
        sViewsWithIds.put(R.id.iv_cloud1, 7);
        sViewsWithIds.put(R.id.iv_cloud3, 8);
        sViewsWithIds.put(R.id.load_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private ClickProxyListener mClickProxyListener;

    public GameActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-element array, indexed as in sViewsWithIds, before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved; slot 0 belongs to userAccount, as onFieldChange shows.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.obvadex.game.widget.SourceLoadView) bindings[9]
            , (com.obvadex.common.views.StrokeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tags left on these views so they are not treated as unbound layout
        // tags again.
        this.flPlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stSet.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 falls inside both masks, 0xa and 0xc, used in
                // executeBindings, so every binding is recomputed.
                mDirtyFlags = 0x8L;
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
        // Returns false for a variable id this layout does not declare, so generic callers can
        // tell the value was ignored.
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy((com.obvadex.game.GameActivity.LoadClickHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.obvadex.game.viewmodel.GameViewModel) variable);
        }
        else if (BR.userAccount == variableId) {
            setUserAccount((com.obvadex.game.bean.UserAccountBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.obvadex.game.GameActivity.LoadClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.obvadex.game.viewmodel.GameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setUserAccount(@Nullable com.obvadex.game.bean.UserAccountBean userAccount) {
        // Only stores the reference. Unlike the other setters it sets no dirty bit and requests no
        // rebind.
        this.mUserAccount = userAccount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserAccount((com.obvadex.game.bean.UserAccountBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserAccount(com.obvadex.game.bean.UserAccountBean userAccount, int fieldId) {
        // Reacts only to a whole-object change (BR._all): it sets bit 0x1 and returns true. Any
        // other field id is ignored.
        if (fieldId == BR._all) {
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
        // Snapshotting and clearing under the lock means that a setter running during binding sets
        // fresh bits, and those trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.game.GameActivity.LoadClickHandler clickProxy = mClickProxy;
        com.obvadex.game.viewmodel.GameViewModel vm = mVm;
        android.view.View.OnClickListener androidViewViewVmViewClickCom = null;
        android.view.View.OnClickListener androidViewViewOnLoadClickCo = null;

        // 0xa combines clickProxy (0x2) and full refresh (0x8). Example: after only setVm,
        // dirtyFlags is 0x4, 0x4 & 0xa is 0, so flPlay keeps its listener.
        if ((dirtyFlags & 0xaL) != 0) {
            // A single ClickProxyListener is created lazily and reused across passes. If
            // clickProxy is null the local stays null, and flPlay's click is cleared.
            if (clickProxy != null) {
                // read ClickProxy::onLoadClick(android.view.View)
                androidViewViewOnLoadClickCo = (((mClickProxyListener == null) ? (mClickProxyListener = new ClickProxyListener()) : mClickProxyListener).setValue(clickProxy));
            }
        }
        // 0xc combines vm (0x4) and full refresh (0x8). A null vm leaves the listener null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (vm != null) {
                // read vm.viewClick
                androidViewViewVmViewClickCom = vm.viewClick;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Listeners are applied only after all values have been read, so each view is set once
            // per pass.
            ViewBindingAdapters.setOnClick(this.flPlay, androidViewViewOnLoadClickCo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setOnClick((View) this.stSet, androidViewViewVmViewClickCom);
        }
    }
    // callback impls
    public static class ClickProxyListener implements android.view.View.OnClickListener{
        private com.obvadex.game.GameActivity.LoadClickHandler value;
        /**
         * Returns null for a null handler so the binding attaches no listener instead of one with
         * nothing to call.
         */
        public ClickProxyListener setValue(com.obvadex.game.GameActivity.LoadClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the handler stored by the latest setValue.
            this.value.onLoadClick(view); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAccount
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
