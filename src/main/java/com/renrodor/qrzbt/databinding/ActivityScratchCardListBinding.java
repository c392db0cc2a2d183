/*
 * Declares the typed binding for the scratch card list layout, exposing its floating image and its
 * RecyclerView as public fields and providing static inflate and bind factories. It declares no
 * bindable variables, and every factory hands the activity_scratch_card_list layout id to the data
 * binding library, which builds the concrete instance.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrodor.qrzbt.R;

public abstract class ActivityScratchCardListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFloatTop;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass supplies both views from slots of its bindings array and passes a local field
     * count of 0.
     */
    protected ActivityScratchCardListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageFloatTop, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFloatTop = imageFloatTop;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default DataBindingComponent; root supplies the layout parameters and, when
     * attachToRoot is true, also receives the new views.
     */
    @NonNull
    public static ActivityScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityScratchCardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_scratch_card_list, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityScratchCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityScratchCardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_scratch_card_list, null, false, component));
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating it again.
     */
    public static ActivityScratchCardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScratchCardListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityScratchCardListBinding) bind(component, view, R.layout.activity_scratch_card_list);
    }
}
