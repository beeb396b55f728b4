/*
 * Implements GameCashActivityBinding by mapping the game_cash_activity views into a 14-slot array
 * and tracking pending work as bits in mDirtyFlags. Setting either bean registers it in an
 * observed slot, ORs in its bit and requests a rebind. executeBindings reads only the values whose
 * bits are set, then writes texts, the avatar and progress. It also adds two bits of its own (0x8,
 * 0x10) to record which branch the progress value takes. That value is nowLookCount when
 * gameBean's type is 0, and nowLevel from gameCash otherwise.
 */
package com.obvadex.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.binding.ViewBindingAdapters;
import com.obvadex.game.BR;
import com.obvadex.game.R;

public class GameCashActivityBindingImpl extends GameCashActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 8);
        sViewsWithIds.put(R.id.game_title_tv, 9);
        sViewsWithIds.put(R.id.record_tv, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.recycle_view, 12);
        // Views at indexes 0 to 7 are missing here because they carry expressions and are found
        // through layout tags. Indexes 1 to 3 have no id and are kept as the private mboundView
        // fields.
        sViewsWithIds.put(R.id.cash_submit_imag, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GameCashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GameCashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for gameBean and 1 for gameCash, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (com.obvadex.common.views.StrokeTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.obvadex.common.views.CircleImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags on bound views stops them from being read as unbound layout tags
        // again.
        this.idTv.setTag(null);
        this.ivUserLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside every mask (0x5, 0x6, 0x7), so the
                // first pass fills every view.
                mDirtyFlags = 0x4L;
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
        if (BR.gameBean == variableId) {
            setGameBean((com.obvadex.game.bean.GameCashBean) variable);
        }
        else if (BR.gameCash == variableId) {
            setGameCash((com.obvadex.game.bean.GameCashInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameBean(@Nullable com.obvadex.game.bean.GameCashBean GameBean) {
        // Registers the object in slot 0, replacing any earlier one, so that change reports from
        // it reach onFieldChange with localFieldId 0.
        updateRegistration(0, GameBean);
        this.mGameBean = GameBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameBean);
        super.requestRebind();
    }
    @Override
    public void setGameCash(@Nullable com.obvadex.game.bean.GameCashInfo GameCash) {
        updateRegistration(1, GameCash);
        this.mGameCash = GameCash;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gameCash);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to gameBean and slot 1 to gameCash; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameBean((com.obvadex.game.bean.GameCashBean) object, fieldId);
            case 1 :
                return onChangeGameCash((com.obvadex.game.bean.GameCashInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameBean(com.obvadex.game.bean.GameCashBean GameBean, int fieldId) {
        // Only a whole-object change (BR._all) marks gameBean dirty. A change to a single field
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameCash(com.obvadex.game.bean.GameCashInfo GameCash, int fieldId) {
        // Same rule as for gameBean, but it sets bit 0x2 for gameCash.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take the bits and clear them under the lock, so changes made while binding schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.game.bean.GameCashBean gameBean = mGameBean;
        int gameLookCount = 0;
        int gameBeanInt0Condition = 0;
        com.obvadex.game.bean.GameCashInfo gameCash = mGameCash;
        java.lang.String gameBeanInt0AttributesInt1Attributes = null;
        java.lang.String gameCashGetUserName = null;
        int gameCashGetCurrent = 0;
        java.lang.String gameCashCurrentText = null;
        java.lang.String gameYuanResolveResource = null;
        int gameBeanInt0 = 0;
        int gameBeanInt0Percent = 0;
        int progerssInt = 0;
        boolean gameBeanTypeEqualZero = false;
        java.lang.String gameCashHeadImg = null;
        double showMoney = 0.0;
        int gameCashNowLevel = 0;
        java.lang.String gameBeanInt0Percent1PercentR1String0 = null;

        // 0x7 means gameBean, gameCash or full refresh. Either bean can change the progress value,
        // so any of them triggers this pass.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null gameBean leaves type 0, so the branch below treats it as type 0 with a
                // look count of 0.
                if (gameBean != null) {
                    // read gameBean.type
                    gameBeanInt0 = gameBean.getType();
                    // read gameBean.condition
                    gameBeanInt0Condition = gameBean.getCondition();
                }


                // read gameBean.type == 0
                gameBeanTypeEqualZero = (gameBeanInt0) == (0);
            // Records the branch taken as a local bit. 0x10 means type 0 (use nowLookCount) and
            // 0x8 means any other type (use nowLevel); only the chosen source is read below.
            if((dirtyFlags & 0x7L) != 0) {
                if(gameBeanTypeEqualZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Attributes depend only on gameBean, so a change to gameCash alone (0x2) skips
            // reading them.
            if ((dirtyFlags & 0x5L) != 0) {
                if (gameBean != null) {
                    // read gameBean.attributes
                    gameBeanInt0AttributesInt1Attributes = gameBean.getAttributes();
                }
            }
        }
        // 0x6 means gameCash or full refresh. A null gameCash still produces texts: current
        // becomes "0" and showMoney 0.0 is formatted into game_yuan.
        if ((dirtyFlags & 0x6L) != 0) {
            if(gameCash != null) {
                // read gameCash.userName
                gameCashGetUserName = gameCash.getUserName();
                // read gameCash.current
                gameCashGetCurrent = gameCash.getCurrent();
                // read gameCash.headImg
                gameCashHeadImg = gameCash.getHeadImg();
                // read gameCash.showMoney
                showMoney = gameCash.getShowMoney();
            }
            // read String.valueOf(gameCash.current)
            gameCashCurrentText = String.valueOf(gameCashGetCurrent);
            // read @string/game_yuan formatted with gameCash.showMoney
            gameYuanResolveResource = String.format(mboundView1.getResources().getString(R.string.game_yuan), Double.valueOf(showMoney));
        }
        // Reads nowLevel only when the type is not 0; with a null gameCash the level stays 0.
        if ((dirtyFlags & 0x8L) != 0) {
            if (gameCash != null) {
                // read gameCash.nowLevel
                gameCashNowLevel = gameCash.getNowLevel();
            }
        }
        // Reads nowLookCount only when the type is 0.
        if ((dirtyFlags & 0x10L) != 0) {
            if (gameBean != null) {
                // read gameBean.nowLookCount
                gameLookCount = gameBean.getNowLookCount();
            }
        }

        // Example: type 0 with nowLookCount 3 and condition 5 selects 3, then formats
        // game_progress_hint with 3 and 5. With type 1 and nowLevel 2 it formats 2 and 5.
        if ((dirtyFlags & 0x7L) != 0) {

                // read gameBean.type == 0 ? gameBean.nowLookCount : gameCash.nowLevel
                gameBeanInt0Percent = ((gameBeanTypeEqualZero) ? (gameLookCount) : (gameCashNowLevel));
            // The bar's value comes from gameBean's gerProgressInt applied to the selected count.
            // It stays 0 when gameBean is null.
            if (gameBean != null) {
                // read gameBean.gerProgressInt(gameBean.type == 0 ? gameBean.nowLookCount : gameCash.nowLevel)
                progerssInt = gameBean.gerProgressInt(gameBeanInt0Percent);
            }
            // read @string/game_progress_hint formatted with the progress value and gameBean.condition
            gameBeanInt0Percent1PercentR1String0 = String.format(tvProgress.getResources().getString(R.string.game_progress_hint),
                    Integer.valueOf(gameBeanInt0Percent), Integer.valueOf(gameBeanInt0Condition));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Profile views change only when gameCash or a full refresh is pending; null values go
            // to the adapters as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTv, gameCashGetUserName);
            ViewBindingAdapters.loadImage(this.ivUserLogo, gameCashHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gameYuanResolveResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameCashCurrentText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null gameBean the attributes text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameBeanInt0AttributesInt1Attributes);
        }
        // Bar and hint are always written together, so they stay in step whenever either bean
        // changes.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setProgress(progerssInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, gameBeanInt0Percent1PercentR1String0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameBean
        flag 1 (0x2L): gameCash
        flag 2 (0x4L): null
        flag 3 (0x8L): gameBean.type == 0 ? gameBean.nowLookCount : gameCash.nowLevel FALSE
        flag 4 (0x10L): gameBean.type == 0 ? gameBean.nowLookCount : gameCash.nowLevel TRUE
    flag mapping end*/
}
