/*
 * Base activity that builds its view model through ViewModelProvider from the class named in its
 * generics. It then inflates and binds its layout, sets the subclass's binding variables, and only
 * after that calls initView. viewModelClass is shared with MvvmLazyLiveDataFragment.
 */
package com.obvadex.base.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obvadex.base.base.DataBindingVars;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An activity with a bound layout and a view model made from its second type argument; the
 * variables of getDataBindingVars are set on the binding before initView.
 */
public abstract class MvvmBaseLiveDataActivity<V extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    protected V mDataBinding;
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider scoped to this activity hands back the same instance after a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass()));
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        SparseArray<Object> params = getDataBindingVars().getBindingParams();
        // With the default, empty DataBindingVars this loop runs zero times.
        for (int i = 0; i < params.size(); i++) {
            mDataBinding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        // Bindings are applied before initView, so its views already show bound values.
        mDataBinding.executePendingBindings();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected DataBindingVars getDataBindingVars() {
        return new DataBindingVars();
    }

    /**
     * The class of the view model, the second type argument of the first generic superclass.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> Class<T> viewModelClass(Class<?> type) {
        Type superclass = type.getGenericSuperclass();
        // For class A extends MvvmBaseLiveDataActivity<B, M> the loop does not run and M is
        // returned; for class C extends A it climbs once to A's superclass and still returns M.
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[1];
    }
}
