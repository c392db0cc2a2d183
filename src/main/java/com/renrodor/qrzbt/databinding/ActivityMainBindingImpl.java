/*
 * Concrete binding for activity_main. A static table maps twelve view ids to indices 1 through 12,
 * and mapBindings fills a thirteen-slot array with the root RelativeLayout at 0 and each mapped
 * view at its index. The private constructor casts those slots in the parent's parameter order.
 * The layout declares no variables or observables, so the binding cycle only sets and clears one
 * dirty bit.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index here is read back by a cast in the constructor; for example imgCashWithdrawal
        // is stored at 4 and passed first as bindings[4].
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.llGold, 2);
        sViewsWithIds.put(R.id.imgGold, 3);
        sViewsWithIds.put(R.id.imgCashWithdrawal, 4);
        sViewsWithIds.put(R.id.imgTitle, 5);
        sViewsWithIds.put(R.id.llQuickspot, 6);
        sViewsWithIds.put(R.id.llRedEnvelopes, 7);
        sViewsWithIds.put(R.id.tv_hb_time, 8);
        sViewsWithIds.put(R.id.imgQuickspot, 9);
        sViewsWithIds.put(R.id.imgScratchCard, 10);
        sViewsWithIds.put(R.id.llGameState, 11);
        sViewsWithIds.put(R.id.llAdvertisement, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: index 0 for the root plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not index order, so
        // bindings[4] comes first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, as the flag mapping below lists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports success, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets an invalidateAll arriving during
            // the pass queue the next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
