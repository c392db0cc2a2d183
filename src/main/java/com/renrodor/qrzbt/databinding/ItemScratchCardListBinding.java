/*
 * Declares the binding for one scratch-card list item: a single bindable bean, the rounded cover
 * image view from the inflated layout, and static factories that inflate item_scratch_card_list or
 * bind an already inflated view. Overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated forms, which cast the result to this type.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ItemScratchCardViewBean;

public abstract class ItemScratchCardListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ItemScratchCardViewBean mBean;

    /**
     * The cover is captured once here and is final afterwards.
     */
    protected ItemScratchCardListBinding(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView cover) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
    }
    /**
     * The subclass implements storing the bean; getBean returns the last value set, or null before
     * any.
     */
    public abstract void setBean(@Nullable ItemScratchCardViewBean bean);
    @Nullable
    public ItemScratchCardViewBean getBean() {
        return mBean;
    }
    @NonNull
    public static ItemScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemScratchCardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scratch_card_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemScratchCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is not attached and no parent layout params are
        // applied.
        return (ItemScratchCardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scratch_card_list, null, false, bindingComponent);
    }
    public static ItemScratchCardListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemScratchCardListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must come from item_scratch_card_list for the cast to this type to hold.
        return (ItemScratchCardListBinding)bind(bindingComponent, view, R.layout.item_scratch_card_list);
    }

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView cover;
}
