/*
 * Typed binding for the activity_ad_full layout, exposing its banner container FrameLayout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind casts the
 * base binding of an already inflated view. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrodor.qrzbt.R;

public abstract class ActivityAdFullBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Subclasses pass the view found for banner_container, and the final field keeps it for the
   * binding's life.
   */
  protected ActivityAdFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public static ActivityAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take a component are deprecated; the others route here with the default
    // one.
    return ViewDataBinding.<ActivityAdFullBinding>inflateInternal(inflater, R.layout.activity_ad_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached to any container.
    return ViewDataBinding.<ActivityAdFullBinding>inflateInternal(inflater, R.layout.activity_ad_full, null, false, component);
  }

  public static ActivityAdFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_ad_full.
    return (ActivityAdFullBinding)bind(component, view, R.layout.activity_ad_full);
  }
}
