/*
 * Concrete binding for the web activity layout: the constructor maps the inflated tree into a
 * nine-slot array through the id table and hands each slot to the base fields. With no variables
 * and no observed fields, the dirty flags only carry the single invalidate-all bit, which
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.view.ProgressWebView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Concrete binding without variables: the root sits in slot 0, the id views in slots 1 to 8.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are array slots read by the cast list in the private
        // constructor, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.fresh_header, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.ll_error_refresh, 7);
        sViewsWithIds.put(R.id.btn_reload, 8);
    }

    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the arguments follow the base constructor order, not the slots, so
        // btnReload reads slot 8 and title slot 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (Button) bindings[8]
                , (TextView) bindings[3]
                , (MaterialHeader) bindings[5]
                , (LinearLayout) bindings[7]
                , (SmartRefreshLayout) bindings[4]
                , (TextView) bindings[2]
                , (ProgressWebView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so an invalidateAll racing with this call is either
        // consumed now or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
