/*
 * Ties a model's subscriptions to the ViewModel lifecycle: the model is created in the constructor
 * and disposed when the ViewModel is cleared.
 */
package com.obvadex.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvadex.base.model.ModelDisposables;

/**
 * description：持有Model的viewModel，清除时释放Model
 * <p>
 */
public abstract class BaseLiveDataViewModel<Model extends ModelDisposables> extends ViewModel {

    protected Model mModel;

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mModel != null) {
            mModel.dispose();
        }

    }

    public BaseLiveDataViewModel() {
        // This runs during base construction, before subclass field initializers, so overrides
        // must not rely on subclass fields.
        mModel = createModel();
    }

    public abstract Model createModel();
}
