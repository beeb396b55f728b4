// Stand-in for BaseRecyclerViewAdapterHelper's data binding mapper, which the served library does
// not ship: the library holds no binding layouts.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
