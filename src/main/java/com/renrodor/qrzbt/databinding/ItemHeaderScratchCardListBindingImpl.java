/*
 * Turns two inputs into view updates for the header: texts from an observable header bean and
 * click handlers from the list activity. Setting the bean registers this binding as its listener,
 * so later property changes arrive through onFieldChange and mark narrower bits than a full bean
 * swap. executeBindings snapshots the bits and re-reads only the bean getters whose bits are set.
 * It refreshes the three reused click listeners only when the activity is set or everything is
 * invalidated, and each listener forwards its click to one activity method with the clicked view.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ItemScratchCardHeaderViewBean;
import com.renrodor.qrzbt.ui.ScratchCardListActivity;

public class ItemHeaderScratchCardListBindingImpl extends ItemHeaderScratchCardListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The cover carries an id, so mapBindings finds it by that id and puts it in slot 6, which
        // the constructor hands to the super constructor as cover.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 6);
    }
    /**
     * Bits: 0x1 bean swapped or wholly changed, 0x2 activity, 0x4 and 0x8 single bean fields, 0x10
     * full refresh; -1 keeps all pending until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mActivityDeliverScheduleClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActivityRuleButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityBackButtonClickAndroidViewViewOnClickListener;

    public ItemHeaderScratchCardListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHeaderScratchCardListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for observing the header bean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong class throws ClassCastException, while
        // null is accepted and clears the variable.
        if (6 == variableId) {
            setHeaderBean((ItemScratchCardHeaderViewBean) variable);
        }
        else if (3 == variableId) {
            setActivity((ScratchCardListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderBean(@Nullable ItemScratchCardHeaderViewBean HeaderBean) {
        // Moves the change listener from the previous bean to this one before the field is
        // replaced, so changes on the old bean no longer mark this binding dirty.
        updateRegistration(0, HeaderBean);
        this.mHeaderBean = HeaderBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable ScratchCardListActivity Activity) {
        // The activity is not observed; only calling this setter again refreshes the listeners.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBean((ItemScratchCardHeaderViewBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks 0x1, which re-reads both texts; 5 marks 0x4 and 13 marks 0x8, each
     * refreshing one text. A true result makes the base class schedule a rebind, and any other id
     * returns false and causes none.
     */
    private boolean onChangeHeaderBean(ItemScratchCardHeaderViewBean HeaderBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrodor.qrzbt.bean.ItemScratchCardHeaderViewBean headerBean = mHeaderBean;
        java.lang.String headerBeanRemainText = null;
        java.lang.String headerBeanCountDown = null;
        com.renrodor.qrzbt.ui.ScratchCardListActivity activity = mActivity;
        android.view.View.OnClickListener activityRuleButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityDeliverScheduleClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityBackButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0x1d holds every bit that can change a bean text (0x1, 0x4, 0x8, 0x10), so an
        // activity-only change does not read the bean at all.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Mask 0x15 refreshes remainText; for example a field-13 change sets only 0x8, which
            // fails this test but passes the 0x19 test, so only mboundView5 is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read headerBean.remainText
                    if(headerBean != null) {
                        // A null bean leaves the text null, and that null is written to the view.
                        headerBeanRemainText = headerBean.getRemainText();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // read headerBean.countDown
                    if(headerBean != null) {
                        headerBeanCountDown = headerBean.getCountDown();
                    }
            }
        }
        // Each listener is created on first use and afterwards only retargeted with setValue, so
        // the same instance stays attached across rebinds; a null activity yields null listeners.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read (activity) != null ? (activity)::deliverScheduleClick : null
                    activityDeliverScheduleClickAndroidViewViewOnClickListener = (((activity) != null) ? (mActivityDeliverScheduleClickAndroidViewViewOnClickListener == null) ? (mActivityDeliverScheduleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(activity) : mActivityDeliverScheduleClickAndroidViewViewOnClickListener.setValue(activity) : null);
                    // read (activity) != null ? (activity)::ruleButtonClick : null
                    activityRuleButtonClickAndroidViewViewOnClickListener = (((activity) != null) ? (mActivityRuleButtonClickAndroidViewViewOnClickListener == null) ? (mActivityRuleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()).setValue(activity) : mActivityRuleButtonClickAndroidViewViewOnClickListener.setValue(activity) : null);
                    activityBackButtonClickAndroidViewViewOnClickListener = (((activity) != null) ? (mActivityBackButtonClickAndroidViewViewOnClickListener == null) ? (mActivityBackButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()).setValue(activity) : mActivityBackButtonClickAndroidViewViewOnClickListener.setValue(activity) : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Passing null removes click handling from these three views until a non-null activity
            // is set.
            this.mboundView1.setOnClickListener(activityBackButtonClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(activityRuleButtonClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(activityDeliverScheduleClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, headerBeanRemainText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, headerBeanCountDown);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.renrodor.qrzbt.ui.ScratchCardListActivity value;
        /**
         * Returns null for a null target so the caller attaches no listener rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(com.renrodor.qrzbt.ui.ScratchCardListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to deliverScheduleClick; this listener is attached to mboundView4.
            this.value.deliverScheduleClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.renrodor.qrzbt.ui.ScratchCardListActivity value;
        public OnClickListenerImpl1 setValue(com.renrodor.qrzbt.ui.ScratchCardListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to ruleButtonClick; this listener is attached to mboundView2.
            this.value.ruleButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.renrodor.qrzbt.ui.ScratchCardListActivity value;
        public OnClickListenerImpl2 setValue(com.renrodor.qrzbt.ui.ScratchCardListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to backButtonClick; this listener is attached to the image button
            // mboundView1.
            this.value.backButtonClick(arg0); 
        }
    }
}
