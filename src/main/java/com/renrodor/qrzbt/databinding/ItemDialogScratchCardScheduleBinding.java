/*
 * Base binding for one schedule row, carrying four @Bindable variables and no view fields. Each
 * getter returns its protected field; each setter is abstract, so the generated subclass decides
 * how a new value is stored and what it refreshes. Static factories end in inflateInternal or bind
 * with R.layout.item_dialog_scratch_card_schedule, with DataBindingUtil.getDefaultComponent() used
 * when no component is passed.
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

/**
 * Base binding for item_dialog_scratch_card_schedule: one row of the delivery schedule, with the
 * variables date, hit, isOverdue and isSingle and no id views.
 */
public abstract class ItemDialogScratchCardScheduleBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mDate;
    /**
     * The boolean variables read false until a setter runs; mDate starts null.
     */
    @Bindable
    protected boolean mHit;
    @Bindable
    protected boolean mIsOverdue;
    @Bindable
    protected boolean mIsSingle;

    /**
     * localFieldCount is the number of observable fields the subclass watches.
     */
    protected ItemDialogScratchCardScheduleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Abstract, so the subclass must also assign mDate for getDate to return the new value.
     */
    public abstract void setDate(@Nullable String date);
    @Nullable
    public String getDate() {
        return mDate;
    }
    public abstract void setHit(boolean hit);
    public boolean getHit() {
        return mHit;
    }
    public abstract void setIsOverdue(boolean isOverdue);
    /**
     * Returns mIsOverdue as stored; nothing here derives it from the date.
     */
    public boolean getIsOverdue() {
        return mIsOverdue;
    }
    public abstract void setIsSingle(boolean isSingle);
    public boolean getIsSingle() {
        return mIsSingle;
    }
    @NonNull
    public static ItemDialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root with attachToRoot false only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemDialogScratchCardScheduleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_scratch_card_schedule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDialogScratchCardScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parentless, so the row gets layout params only when it is added to a container.
        return (ItemDialogScratchCardScheduleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_scratch_card_schedule, null, false, bindingComponent);
    }
    public static ItemDialogScratchCardScheduleBinding bind(@NonNull android.view.View view) {
        // Binds a row view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDialogScratchCardScheduleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ItemDialogScratchCardScheduleBinding)bind(bindingComponent, view, R.layout.item_dialog_scratch_card_schedule);
    }
}
