/*
 * Typed binding for the schedule dialog layout with two final view fields and static factories;
 * each factory ends in inflateInternal or bind with R.layout.dialog_scratch_card_schedule, and
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;

/**
 * Binding for the dialog_scratch_card_schedule layout: the row container and the close button.
 */
public abstract class DialogScratchCardScheduleBinding extends ViewDataBinding {
    /**
     * Both fields are set once in the constructor, in the order the subclass passes them:
     * container first, close view second.
     */
    @NonNull
    public final LinearLayout llSchedule;
    @NonNull
    public final TextView tvScheduleClose;

    protected DialogScratchCardScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSchedule, TextView tvScheduleClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSchedule = llSchedule;
        this.tvScheduleClose = tvScheduleClose;
    }

    @NonNull
    public static DialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only to build the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast expects the binding created for this layout id to be this class.
        return ((DialogScratchCardScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scratch_card_schedule, root, attachToRoot, component));
    }

    @NonNull
    public static DialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root view carries no layout params until it is attached.
        return ((DialogScratchCardScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scratch_card_schedule, null, false, component));
    }

    public static DialogScratchCardScheduleBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScratchCardScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // Deprecated overload that lets a caller pass its own binding component instead of the
        // default one.
        return (DialogScratchCardScheduleBinding) bind(component, view, R.layout.dialog_scratch_card_schedule);
    }
}
