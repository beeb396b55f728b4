/*
 * Base fragment that creates its view model and binding in onCreateView and sets the subclass's
 * binding variables. It runs its first-view work once, from onResume. The view model class is
 * found by MvvmBaseLiveDataActivity.viewModelClass, so subclasses must name it as their second
 * type argument.
 */
package com.obvadex.base.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.base.DataBindingVars;

/**
 * A fragment with a bound layout and a view model made from its second type argument; its work
 * starts in onFragmentFirstVisible, the first time it is resumed and shown.
 */
public abstract class MvvmLazyLiveDataFragment<V extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    protected V mDataBinding;
    protected VM mViewModel;
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MvvmBaseLiveDataActivity.<VM>viewModelClass(getClass()));
        // attachToRoot is false because the fragment manager adds the returned root.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        SparseArray<Object> params = getDataBindingVars().getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            mDataBinding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; the flag limits the call to once per
        // fragment instance, and a fragment resumed while hidden waits for a later resume.
        if (isFirstVisible && !isHidden()) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    public abstract int getLayoutId();

    public abstract DataBindingVars getDataBindingVars();

    protected void onFragmentFirstVisible() {
    }
}
