package com.obvadex.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of an MvvmBaseActivity.
 */
public class BaseViewModel extends ViewModel {
}
