/*
 * Concrete binding that pushes the four variables into the scratch-card content views. Each setter
 * stores its value, ORs one bit into mDirtyFlags, notifies listeners of the property and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the view groups whose mask shares a bit with them. The constructor locates every view
 * through mapBindings, resets their tags and calls invalidateAll, so the first pass fills every
 * group. Two small listener classes forward back and rule button clicks to the activity and are
 * reused across passes.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.ui.ScratchCardContentActivity;
import com.renrodor.qrzbt.view.ScratchCardFrameLayout;

import java.util.ArrayList;

public class ActivityScratchCardContentBindingImpl extends ActivityScratchCardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression go to slots 24 to 29 of the 30-slot bindings
        // array; the bound views fill slots 0 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fresh_header, 24);
        sViewsWithIds.put(R.id.cover, 25);
        sViewsWithIds.put(R.id.content_back, 26);
        sViewsWithIds.put(R.id.card_content, 27);
        sViewsWithIds.put(R.id.scratch_layout, 28);
        sViewsWithIds.put(R.id.banner_container, 29);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass; the bit meanings are listed at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * Cached listener instances, created on the first pass that sees a non-null activity and
     * re-pointed on later passes, so a new activity does not allocate new listeners.
     */
    private OnClickListenerImpl mActivityBackButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActivityRuleButtonClickAndroidViewViewOnClickListener;

    // views
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    /**
     * Used by the library: mapBindings walks the root view and returns an array of 30 slots, which
     * the private constructor unpacks.
     */
    public ActivityScratchCardContentBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityScratchCardContentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 24 to 29 come from the id map, 18 to 23 are the six grid images and slot 0 is the
        // refresh layout at the root; the first 0 means no observable local fields.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[29]
                , (LinearLayout) bindings[27]
                , (ImageView) bindings[26]
                , (ImageView) bindings[25]
                , (MaterialHeader) bindings[24]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (SmartRefreshLayout) bindings[0]
                , (ScratchCardFrameLayout) bindings[28]
        );
        // The tags are reset once the views are found; image0 to image5 are later given the bound
        // resource Integer as their tag by executeBindings.
        this.image0.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.image4.setTag(null);
        this.image5.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties this binding to the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Marks the whole layout dirty so the first pass fills every view even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 belongs to no variable, but every mask in executeBindings includes it, so
            // this single bit makes one pass refresh all groups; assigning instead of OR-ing is
            // enough for that.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-invalidation bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are matched to the same numbers the setters pass to notifyPropertyChanged, and an
        // unknown id returns false. A value of the wrong type throws ClassCastException, and a
        // null given for the grid image id throws NullPointerException when unboxed to int.
        boolean variableSet = true;
        if (12 == variableId) {
            setScratchCardContent((ScratchCardContent) variable);
        } else if (3 == variableId) {
            setActivity((ScratchCardContentActivity) variable);
        } else if (2 == variableId) {
            setGridImageRes((int) variable);
        } else if (10 == variableId) {
            setGridCardResList((ArrayList<Integer>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScratchCardContent(@Nullable ScratchCardContent ScratchCardContent) {
        // The field is written before the flag, so the pass triggered by the flag reads the new
        // value.
        this.mScratchCardContent = ScratchCardContent;
        synchronized (this) {
            // Bit 0x1 selects the eight text views fed from the content bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable ScratchCardContentActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setGridImageRes(int GridImageRes) {
        // An int has no null state; 0 is handed to CustomBindingAdapter.setImageResource like any
        // other value.
        this.mGridImageRes = GridImageRes;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setGridCardResList(@Nullable ArrayList<Integer> GridCardResList) {
        // The list is kept by reference, so changing its entries later marks nothing dirty; only
        // calling this setter again refreshes the six grid images.
        this.mGridCardResList = GridCardResList;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed, so a change inside a bound object never triggers a rebind by
        // itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and schedules another pass, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scratchCardContentFourStep = null;
        int gridCardResListRes0 = 0;
        int gridCardResListRes1 = 0;
        int gridCardResListRes2 = 0;
        int gridCardResListRes3 = 0;
        int gridCardResListRes4 = 0;
        int gridCardResListRes5 = 0;
        java.lang.String stringValueOfScratchCardContentFourStep = null;
        com.renrodor.qrzbt.bean.ScratchCardContent scratchCardContent = mScratchCardContent;
        java.lang.Integer gridCardResListRes3Int = null;
        java.lang.String stringValueOfScratchCardContentOneStep = null;
        java.lang.String scratchCardContentThreeStep = null;
        java.lang.Integer gridCardResListRes2Int = null;
        java.lang.Integer gridCardResListRes1Int = null;
        java.lang.Integer gridCardResListRes0Int = null;
        java.lang.Integer gridCardResListRes5Int = null;
        java.lang.String scratchCardContentSixMoney = null;
        java.lang.String scratchCardContentOneStep = null;
        java.lang.String scratchCardContentFiveStep = null;
        java.lang.Integer gridCardResListRes4Int = null;
        java.lang.String scratchCardContentTwoStep = null;
        java.lang.String stringValueOfScratchCardContentThreeStep = null;
        java.lang.String stringValueOfScratchCardContentTwoStep = null;
        java.lang.CharSequence scratchCardContentBigTitleRightText = null;
        java.lang.String stringValueOfScratchCardContentFiveStep = null;
        java.lang.CharSequence scratchCardContentBigTitleLeftText = null;
        com.renrodor.qrzbt.ui.ScratchCardContentActivity activity = mActivity;
        int gridImageRes = mGridImageRes;
        java.util.ArrayList<Integer> gridCardResList = mGridCardResList;
        OnClickListenerImpl1 activityRuleButtonClickListener = null;
        OnClickListenerImpl activityBackButtonClickListener = null;

        // Mask 0x11 means content changed or full invalidation. For example, after only
        // setScratchCardContent the flags are 0x1, so this check passes while the 0x12, 0x14 and
        // 0x18 checks give 0 and their views stay untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null content every read stays null, yet the concatenation below still runs;
            // Java renders a null string operand as the text null, so each step view then shows
            // "+null".
            if (scratchCardContent != null) {
                // read scratchCardContent.four_step
                scratchCardContentFourStep = scratchCardContent.four_step;
                // read scratchCardContent.one_step
                scratchCardContentOneStep = scratchCardContent.one_step;
                // read scratchCardContent.five_step
                scratchCardContentFiveStep = scratchCardContent.five_step;
                // read scratchCardContent.two_step
                scratchCardContentTwoStep = scratchCardContent.two_step;
                // read scratchCardContent.getSix_money()
                scratchCardContentSixMoney = scratchCardContent.getSix_money();
                // read scratchCardContent.getBigTitleRightText()
                scratchCardContentBigTitleRightText = scratchCardContent.getBigTitleRightText();
                // read scratchCardContent.getBigTitleLeftText()
                scratchCardContentBigTitleLeftText = scratchCardContent.getBigTitleLeftText();
                // read scratchCardContent.three_step
                scratchCardContentThreeStep = scratchCardContent.three_step;
            }


        // read ("+" + scratchCardContent.four_step)
            stringValueOfScratchCardContentFourStep = "+" + scratchCardContentFourStep;
        // read ("+" + scratchCardContent.one_step)
            stringValueOfScratchCardContentOneStep = "+" + scratchCardContentOneStep;
        // read ("+" + scratchCardContent.five_step)
            stringValueOfScratchCardContentFiveStep = "+" + scratchCardContentFiveStep;
        // read ("+" + scratchCardContent.two_step)
            stringValueOfScratchCardContentTwoStep = "+" + scratchCardContentTwoStep;
        // read ("+" + scratchCardContent.three_step)
            stringValueOfScratchCardContentThreeStep = "+" + scratchCardContentThreeStep;
        }
        // Mask 0x12 means activity changed or full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null activity both listener locals stay null, so the later
                // setOnClickListener calls remove the click handlers; otherwise the cached
                // listeners are created once and pointed at the current activity.
                if (activity != null) {
                    // read (activity)::backButtonClick
                    activityBackButtonClickListener = (((mActivityBackButtonClickAndroidViewViewOnClickListener == null) ? (mActivityBackButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityBackButtonClickAndroidViewViewOnClickListener).setValue(activity));
                    // read (activity)::ruleButtonClick
                    activityRuleButtonClickListener = (((mActivityRuleButtonClickAndroidViewViewOnClickListener == null) ? (mActivityRuleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityRuleButtonClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Mask 0x18 means list changed or full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {



                // The list must hold at least six entries, because indexes 0 to 5 are read; a
                // shorter list throws IndexOutOfBoundsException. With a null list or a null entry,
                // safeUnbox turns the missing Integer into 0.
                if (gridCardResList != null) {
                    // read gridCardResList.get(3)
                    gridCardResListRes3Int = gridCardResList.get(3);
                    // read gridCardResList.get(2)
                    gridCardResListRes2Int = gridCardResList.get(2);
                    // read gridCardResList.get(1)
                    gridCardResListRes1Int = gridCardResList.get(1);
                    // read gridCardResList.get(0)
                    gridCardResListRes0Int = gridCardResList.get(0);
                    // read gridCardResList.get(5)
                    gridCardResListRes5Int = gridCardResList.get(5);
                    // read gridCardResList.get(4)
                    gridCardResListRes4Int = gridCardResList.get(4);
                }


                // read safeUnbox(gridCardResList.get(3))
                gridCardResListRes3 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes3Int);
                // read safeUnbox(gridCardResList.get(2))
                gridCardResListRes2 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes2Int);
                // read safeUnbox(gridCardResList.get(1))
                gridCardResListRes1 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes1Int);
                // read safeUnbox(gridCardResList.get(0))
                gridCardResListRes0 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes0Int);
                // read safeUnbox(gridCardResList.get(5))
                gridCardResListRes5 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes5Int);
                // read safeUnbox(gridCardResList.get(4))
                gridCardResListRes4 = android.databinding.ViewDataBinding.safeUnbox(gridCardResListRes4Int);
        }
        // Uses the same mask as the read block above, so each image receives the unboxed resource
        // and keeps the boxed Integer, possibly null, as its tag.
        if ((dirtyFlags & 0x18L) != 0) {

            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image0, gridCardResListRes0);
            this.image0.setTag(gridCardResListRes0Int);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image1, gridCardResListRes1);
            this.image1.setTag(gridCardResListRes1Int);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image2, gridCardResListRes2);
            this.image2.setTag(gridCardResListRes2Int);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image3, gridCardResListRes3);
            this.image3.setTag(gridCardResListRes3Int);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image4, gridCardResListRes4);
            this.image4.setTag(gridCardResListRes4Int);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.image5, gridCardResListRes5);
            this.image5.setTag(gridCardResListRes5Int);
        }
        // The back click goes to mboundView1 and the rule click to mboundView2, through the
        // listener stubs below.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setOnClickListener(activityBackButtonClickListener);
            this.mboundView2.setOnClickListener(activityRuleButtonClickListener);
        }
        // Mask 0x14 means the grid image changed or full invalidation; one resource is applied to
        // seven views, mboundView4 and mboundView6 to mboundView11.
        if ((dirtyFlags & 0x14L) != 0) {

            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView10, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView11, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView4, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView6, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView7, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView8, gridImageRes);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageResource(this.mboundView9, gridImageRes);
        }
        // Slot 12 shows the six-money value as is, slots 13 to 17 show the steps with a leading
        // plus sign from five down to one, and slots 3 and 5 take the left and right title text.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, scratchCardContentSixMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stringValueOfScratchCardContentFiveStep);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stringValueOfScratchCardContentFourStep);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, stringValueOfScratchCardContentThreeStep);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, stringValueOfScratchCardContentTwoStep);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, stringValueOfScratchCardContentOneStep);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, scratchCardContentBigTitleLeftText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, scratchCardContentBigTitleRightText);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ScratchCardContentActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener; otherwise it
         * returns itself, which lets one instance be re-pointed on each pass.
         */
        public OnClickListenerImpl1 setValue(ScratchCardContentActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the clicked view to ruleButtonClick on the activity given by the last setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ruleButtonClick(arg0); 
        }
    }

    /**
     * Follows the same pattern as OnClickListenerImpl1 but forwards to backButtonClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ScratchCardContentActivity value;
        public OnClickListenerImpl setValue(ScratchCardContentActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.backButtonClick(arg0); 
        }
    }
    
    // dirty flag
   /* flag mapping
        flag 0 (0x1L): scratchCardContent
        flag 1 (0x2L): activity
        flag 2 (0x4L): gridImageRes
        flag 3 (0x8L): gridCardResList
        flag 4 (0x10L): null
    flag mapping end*/
}
