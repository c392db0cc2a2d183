/*
 * Declares the typed binding for the scratch-card content screen. It exposes the views that carry
 * ids as final public fields and holds four bindable variables: the hosting activity, a grid image
 * resource, the card content bean and a list of grid card resources. It also offers static inflate
 * and bind factories. The getters return the stored fields, while each setter is abstract so that
 * the concrete subclass can mark the matching part of the layout dirty and schedule a rebind.
 * Every factory ends in the data binding library, which builds the concrete instance for the
 * activity_scratch_card_content layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.ui.ScratchCardContentActivity;
import com.renrodor.qrzbt.view.ScratchCardFrameLayout;

import java.util.ArrayList;

public abstract class ActivityScratchCardContentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout cardContent;
    @NonNull
    public final ImageView contentBack;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final MaterialHeader freshHeader;
    @NonNull
    public final ImageView image0;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final ImageView image4;
    @NonNull
    public final ImageView image5;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ScratchCardFrameLayout scratchLayout;
    @Bindable
    protected ScratchCardContentActivity mActivity;
    @Bindable
    protected int mGridImageRes;
    @Bindable
    protected ScratchCardContent mScratchCardContent;
    @Bindable
    protected ArrayList<Integer> mGridCardResList;

    /**
     * Receives views already located by the subclass from the layout's binding slots; the local
     * field count goes straight to ViewDataBinding, and the subclass passes 0 because no variable
     * is observed for field changes.
     */
    protected ActivityScratchCardContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, LinearLayout cardContent, ImageView contentBack, ImageView cover, MaterialHeader freshHeader, ImageView image0, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, SmartRefreshLayout refreshLayout, ScratchCardFrameLayout scratchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.cardContent = cardContent;
        this.contentBack = contentBack;
        this.cover = cover;
        this.freshHeader = freshHeader;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.refreshLayout = refreshLayout;
        this.scratchLayout = scratchLayout;
    }

    @Nullable
    public ScratchCardContentActivity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable ScratchCardContentActivity activity);

    /**
     * Returns 0 until a resource is set, since the int field starts at its default.
     */
    public int getGridImageRes() {
        return mGridImageRes;
    }

    public abstract void setGridImageRes(int gridImageRes);

    @Nullable
    public ScratchCardContent getScratchCardContent() {
        return mScratchCardContent;
    }

    public abstract void setScratchCardContent(@Nullable ScratchCardContent scratchCardContent);

    @Nullable
    public ArrayList<Integer> getGridCardResList() {
        return mGridCardResList;
    }

    public abstract void setGridCardResList(@Nullable ArrayList<Integer> gridCardResList);

    /**
     * Uses the default DataBindingComponent; root supplies the layout parameters and, only when
     * attachToRoot is true, also receives the new views.
     */
    @NonNull
    public static ActivityScratchCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityScratchCardContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_scratch_card_content, root, attachToRoot, component));
    }

    /**
     * Same as passing a null root with attachToRoot false, so no container layout parameters are
     * applied.
     */
    @NonNull
    public static ActivityScratchCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityScratchCardContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_scratch_card_content, null, false, component));
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one; the cast in
     * the component overload expects the view to come from activity_scratch_card_content.
     */
    public static ActivityScratchCardContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScratchCardContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityScratchCardContentBinding) bind(component, view, R.layout.activity_scratch_card_content);
    }
}
