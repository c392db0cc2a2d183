/*
 * Each override returns a fixed empty answer, null or 0, whatever its arguments.
 */
package com.othershe.baseadapter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Mapper of this module: it owns no binding layouts, so every lookup misses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 serves as the not-found answer because no Android resource id is 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null tells the caller this mapper has no name for the id.
    return null;
  }
}
