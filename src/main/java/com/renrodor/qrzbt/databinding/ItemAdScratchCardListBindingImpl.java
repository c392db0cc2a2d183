/*
 * Concrete binding for the native ad row: the constructor maps the inflated tree into a five-slot
 * array, keeps the root FrameLayout and casts the other slots into the base fields. No variables
 * or observed fields exist, so the dirty flags hold one bit and executeBindings changes no view.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrodor.qrzbt.R;

/**
 * Concrete binding without variables: the root sits in slot 0, the id views in slots 1 to 4.
 */
public class ItemAdScratchCardListBindingImpl extends ItemAdScratchCardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table while the base constructor takes its views alphabetically,
        // so the casts below cross over.
        sViewsWithIds.put(R.id.iv_native_image, 1);
        sViewsWithIds.put(R.id.tv_native_ad_desc, 2);
        sViewsWithIds.put(R.id.ad_logo, 3);
        sViewsWithIds.put(R.id.img_native_dislike, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mboundView0;

    public ItemAdScratchCardListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAdScratchCardListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adLogo comes from slot 3, imgNativeDislike from 4, ivNativeImage from 1 and
        // tvNativeAdDesc from 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the pending bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean executeBindings has not run since the last invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since the row watches no observable field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
