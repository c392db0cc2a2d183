/*
 * Binds a four-view row to four inputs: a hit flag, a date string, a single flag and an overdue
 * flag. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and writes only the affected values into
 * the views. The single flag picks the root background color, the overdue flag picks one text
 * color shared by both text views, the date fills the first text view, and the hit flag goes to
 * the image through CustomBindingAdapter.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemDialogScratchCardScheduleBindingImpl extends ItemDialogScratchCardScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks hit, 0x2 date, 0x4 isSingle, 0x8 isOverdue and 0x10 a full refresh; starting
     * at -1 (all bits set) leaves everything pending until the constructor's invalidateAll narrows
     * it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemDialogScratchCardScheduleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a four-slot array, whose indices 0 to 3
        // the private constructor casts to the row views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDialogScratchCardScheduleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of ORing it is enough because 0x10 lies inside every mask
                // executeBindings tests, so every view is rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not use returns false; a value of the wrong type throws
        // ClassCastException, and null for one of the boolean ids throws NullPointerException on
        // unboxing.
        boolean variableSet = true;
        if (7 == variableId) {
            setHit((boolean) variable);
        }
        else if (1 == variableId) {
            setDate((String) variable);
        }
        else if (11 == variableId) {
            setIsSingle((boolean) variable);
        }
        else if (8 == variableId) {
            setIsOverdue((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHit(boolean Hit) {
        this.mHit = Hit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsSingle(boolean IsSingle) {
        this.mIsSingle = IsSingle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsOverdue(boolean IsOverdue) {
        this.mIsOverdue = IsOverdue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean hit = mHit;
        java.lang.String date = mDate;
        boolean isSingle = mIsSingle;
        boolean isOverdue = mIsOverdue;
        int isSingleBackgroundColor = 0;
        int isOverdueTextColor = 0;
        // Mask 0x14 is isSingle or full refresh; for example after only setIsSingle the flags are
        // 0x4, so the background is recomputed while the text-color, date and hit steps are
        // skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            // read isSingle ? "#d7edff" : "#f8fbfe"
            {
                if((dirtyFlags & 0x14L) != 0) {
                    if(isSingle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                isSingleBackgroundColor = Color.parseColor(
                isSingle? "#d7edff" : "#f8fbfe");
            }
        }
        // read isOverdue ? "#999999" : "#222222"
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(isOverdue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            isOverdueTextColor = Color.parseColor(
            isOverdue? "#999999" : "#222222");
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(isSingleBackgroundColor));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setTextColor(isOverdueTextColor);
            this.mboundView3.setTextColor(isOverdueTextColor);
        }
        // Mask 0x12 is date or full refresh; a null date is passed to the text view as is.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, date);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.renrodor.qrzbt.view.CustomBindingAdapter.setVisibility(this.mboundView2, hit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
