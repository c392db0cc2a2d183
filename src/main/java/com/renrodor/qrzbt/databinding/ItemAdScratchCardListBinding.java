/*
 * Typed binding for the native ad row layout of the scratch card list, exposing four final view
 * fields, three ImageViews and one TextView. Static factories end in inflateInternal or bind with
 * R.layout.item_ad_scratch_card_list, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.renrodor.qrzbt.R;

/**
 * Binding for the item_ad_scratch_card_list layout, the native ad row of the scratch-card list.
 */
public abstract class ItemAdScratchCardListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adLogo;
    @NonNull
    public final ImageView imgNativeDislike;
    @NonNull
    public final ImageView ivNativeImage;
    @NonNull
    public final TextView tvNativeAdDesc;

    /**
     * Parameters come in alphabetical field order, not slot order; the subclass maps slot 3 to
     * adLogo and slot 1 to ivNativeImage.
     */
    protected ItemAdScratchCardListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adLogo, ImageView imgNativeDislike, ImageView ivNativeImage, TextView tvNativeAdDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLogo = adLogo;
        this.imgNativeDislike = imgNativeDislike;
        this.ivNativeImage = ivNativeImage;
        this.tvNativeAdDesc = tvNativeAdDesc;
    }

    @NonNull
    public static ItemAdScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For a RecyclerView row, pass the parent with attachToRoot false so the row gets the
        // parent's layout params without being added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Relies on the binding built for item_ad_scratch_card_list being an
        // ItemAdScratchCardListBinding.
        return ((ItemAdScratchCardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_scratch_card_list, root, attachToRoot, component));
    }

    @NonNull
    public static ItemAdScratchCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the row root has no layout params yet.
        return ((ItemAdScratchCardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_scratch_card_list, null, false, component));
    }

    public static ItemAdScratchCardListBinding bind(@NonNull View view) {
        // Attaches a binding to a row view inflated elsewhere.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdScratchCardListBinding bind(@NonNull View view, @Nullable Object component) {
        // Same as bind(view) but with an explicit component.
        return (ItemAdScratchCardListBinding) bind(component, view, R.layout.item_ad_scratch_card_list);
    }
}
