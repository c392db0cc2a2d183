/*
 * Declares the binding for the scratch-card list header layout. It holds the header bean and the
 * list activity as bindable variables, exposes the cover image view, and offers static factories
 * that either inflate the layout or attach to an already inflated view. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated forms, which do
 * the actual inflate or bind and cast the result to this type.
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
import com.renrodor.qrzbt.bean.ItemScratchCardHeaderViewBean;
import com.renrodor.qrzbt.ui.ScratchCardListActivity;

public abstract class ItemHeaderScratchCardListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ItemScratchCardHeaderViewBean mHeaderBean;
    @Bindable
    protected ScratchCardListActivity mActivity;

    /**
     * The cover view is fixed here once and cannot be replaced later.
     */
    protected ItemHeaderScratchCardListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView cover) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
    }
    /**
     * Storing is left to the concrete subclass, which writes mHeaderBean or mActivity; the getters
     * only return the last value set, null before that.
     */
    public abstract void setHeaderBean(@Nullable ItemScratchCardHeaderViewBean headerBean);
    @Nullable
    public ItemScratchCardHeaderViewBean getHeaderBean() {
        return mHeaderBean;
    }
    public abstract void setActivity(@Nullable ScratchCardListActivity activity);
    @Nullable
    public ScratchCardListActivity getActivity() {
        return mActivity;
    }
    @NonNull
    public static ItemHeaderScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHeaderScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemHeaderScratchCardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_header_scratch_card_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHeaderScratchCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is inflated detached, as with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHeaderScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemHeaderScratchCardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_header_scratch_card_list, null, false, bindingComponent);
    }
    public static ItemHeaderScratchCardListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHeaderScratchCardListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from item_header_scratch_card_list for the cast to this
        // type to hold.
        return (ItemHeaderScratchCardListBinding)bind(bindingComponent, view, R.layout.item_header_scratch_card_list);
    }

    @NonNull
    public final android.widget.ImageView cover;
}
