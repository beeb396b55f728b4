package com.obvadex.resource;

import androidx.databinding.DataBinderMapper;

/**
 * The data binding mapper of this module, which holds no binding layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
