/*
 * Base DialogFragment: onCreate applies a no-title style, and onCreateView sets the outside-touch
 * and back-key behaviour on the dialog. onCreateView then inflates the subclass layout, with or
 * without data binding, and calls initView before returning the root.
 */
package com.obvadex.base.fragmentdialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.obvadex.base.R;

/**
 * Base of the dialogs: the subclass gives the layout (bound when isUseDataBinding) and wires it up
 * in initView. The back key closes the dialog when dismissOnBackPressed, else it is swallowed.
 */
public abstract class AbstractFragmentDialog<T extends ViewDataBinding> extends DialogFragment {

    protected T dataBinding;
    protected boolean dismissOnBackPressed = true;
    private boolean cancelOnTouchOutside = true;
    protected SureListener sureListener;

    public AbstractFragmentDialog() {
    }

    public AbstractFragmentDialog(boolean dismissOnBackPressed, boolean cancelOnTouchOutside) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Returning true consumes the back key, both down and up events; returning false leaves it
        // to the dialog, which then cancels.
        getDialog().setOnKeyListener((dialog, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && !dismissOnBackPressed);
        View root;
        if (isUseDataBinding()) {
            dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            root = dataBinding.getRoot();
        } else {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        // initView runs before the root is returned, so dataBinding is set (when used) but
        // getView() is still null here.
        initView();
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract boolean isUseDataBinding();

    public void disMissDialog() {
        // Allowing state loss means no exception is thrown when this is called after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface SureListener {
        void onSure();
    }
}
