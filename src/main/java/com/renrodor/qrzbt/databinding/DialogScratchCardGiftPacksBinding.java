/*
 * Typed binding for the gift pack dialog layout, holding its single id view, an ImageView, and
 * offering inflate and bind factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and each one ends in inflateInternal or bind with
 * R.layout.dialog_scratch_card_gift_packs.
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

import com.renrodor.qrzbt.R;

/**
 * Binding for the dialog_scratch_card_gift_packs layout: the gift pack picture that pulses while the dialog shows.
 */
public abstract class DialogScratchCardGiftPacksBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor from the view the subclass passes in.
     */
    @NonNull
    public final ImageView imgGiftPack;

    protected DialogScratchCardGiftPacksBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgGiftPack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgGiftPack = imgGiftPack;
    }

    @NonNull
    public static DialogScratchCardGiftPacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the layout to root and using root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScratchCardGiftPacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast expects the binding made for this layout id to be of this type.
        return ((DialogScratchCardGiftPacksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scratch_card_gift_packs, root, attachToRoot, component));
    }

    @NonNull
    public static DialogScratchCardGiftPacksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScratchCardGiftPacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no layout params until it is added to one.
        return ((DialogScratchCardGiftPacksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scratch_card_gift_packs, null, false, component));
    }

    public static DialogScratchCardGiftPacksBinding bind(@NonNull View view) {
        // Binds an existing view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScratchCardGiftPacksBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogScratchCardGiftPacksBinding) bind(component, view, R.layout.dialog_scratch_card_gift_packs);
    }
}
