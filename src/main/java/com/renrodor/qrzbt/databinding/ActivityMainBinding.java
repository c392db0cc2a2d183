/*
 * Typed binding for the activity_main layout, holding twelve final view references: five
 * ImageViews, six LinearLayouts and one TextView. The protected constructor assigns each field
 * once from the views a concrete subclass finds in the inflated tree. The static inflate overloads
 * route to ViewDataBinding.inflateInternal with the activity_main id, and bind casts the binding
 * of an existing view. Overloads without a component argument use DataBindingUtil's default
 * component, and those that take one are deprecated.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCashWithdrawal;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgQuickspot;

  @NonNull
  public final ImageView imgScratchCard;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llAdvertisement;

  @NonNull
  public final LinearLayout llGameState;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llQuickspot;

  @NonNull
  public final LinearLayout llRedEnvelopes;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvHbTime;

  /**
   * The argument order must match the casts in the subclass constructor, which pulls each view
   * from its mapped array index.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCashWithdrawal, ImageView imgGold, ImageView imgQuickspot,
      ImageView imgScratchCard, ImageView imgTitle, LinearLayout llAdvertisement,
      LinearLayout llGameState, LinearLayout llGold, LinearLayout llQuickspot,
      LinearLayout llRedEnvelopes, LinearLayout llTitle, TextView tvHbTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCashWithdrawal = imgCashWithdrawal;
    this.imgGold = imgGold;
    this.imgQuickspot = imgQuickspot;
    this.imgScratchCard = imgScratchCard;
    this.imgTitle = imgTitle;
    this.llAdvertisement = llAdvertisement;
    this.llGameState = llGameState;
    this.llGold = llGold;
    this.llQuickspot = llQuickspot;
    this.llRedEnvelopes = llRedEnvelopes;
    this.llTitle = llTitle;
    this.tvHbTime = tvHbTime;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached to any container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
