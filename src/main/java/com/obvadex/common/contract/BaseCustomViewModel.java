package com.obvadex.common.contract;

import androidx.databinding.BaseObservable;

/**
 * Base of the beans that bindings observe.
 */
public class BaseCustomViewModel extends BaseObservable {
}
