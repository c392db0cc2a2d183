/*
 * Binds one scratch-card list row to an ItemScratchCardViewBean: the constructor takes the six
 * views from the inflated layout once, setBean stores the bean, and executeBindings copies its
 * fields into the views. setBean and invalidateAll only set dirty bits in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits under the object's lock and, if
 * either bit is set, recomputes every derived value and pushes all six view updates. With a null
 * bean the defaults are used: the placeholder cover, the plain background, false for both
 * visibility adapters, and a limit text ending in "0/0".
 */
package com.renrodor.qrzbt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renrodor.qrzbt.R;

public class ItemScratchCardListBindingImpl extends ItemScratchCardListBinding {

    /**
     * Both tables stay null, so mapBindings receives no included-layout or id-only view tables.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView htmlTextView;
    @NonNull
    private final android.widget.TextView limitTextView;

    public ItemScratchCardListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 6 bound views; the private constructor casts slots 0 to 5 of
        // the returned array, so this count and those indices must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemScratchCardListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; onFieldChange returning false matches
        // having none.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            );
        // Each bound view has its tag cleared after mapping, starting with the cover view kept by
        // the superclass.
        this.cover.setTag(null);
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.htmlTextView = (android.widget.TextView) bindings[4];
        this.htmlTextView.setTag(null);
        this.limitTextView = (android.widget.TextView) bindings[5];
        this.limitTextView.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the views get their default values even before setBean is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the invalidate bit (0x2).
                // executeBindings tests 0x3, so either this bit or the bean bit triggers a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the "bean" variable
        if (14 == variableId) {
            setBean((com.renrodor.qrzbt.bean.ItemScratchCardViewBean) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.renrodor.qrzbt.bean.ItemScratchCardViewBean Bean) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and reset under the lock. A setBean that runs during a bind sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanLimitRemain = 0;
        java.lang.String beanText = null;
        com.renrodor.qrzbt.bean.ItemScratchCardViewBean bean = mBean;
        boolean beanIsLimitOne = false;
        boolean beanIsLimitFive = false;
        int beanLimitMax = 0;
        java.lang.String beanImageUrl = null;
        java.lang.String beanLimitMaxBeanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain = null;
        java.lang.String beanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain = null;
        int beanIsLimitFiveRoundItemScratchPurpleRDrawableShapeRoundItemScratch = 0;

        // 0x3 covers both the bean bit and the invalidate bit, so a bean change and a full
        // invalidation take the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the locals keep their defaults: false, 0 and null.
                if (bean != null) {
                    // read bean.isLimitOne
                    beanIsLimitOne = bean.isLimitOne;
                    // read bean.imageUrl
                    beanImageUrl = bean.imageUrl;
                    // read bean.isLimitFive
                    beanIsLimitFive = bean.isLimitFive;
                    // read bean.limitRemain
                    beanLimitRemain = bean.limitRemain;
                    // read bean.getText()
                    beanText = bean.getText();
                    // read bean.limitMax
                    beanLimitMax = bean.limitMax;
                }


                // read (bean.isLimitFive) ? R.drawable.shape_round_item_scratch_purple : R.drawable.shape_round_item_scratch
                beanIsLimitFiveRoundItemScratchPurpleRDrawableShapeRoundItemScratch = ((beanIsLimitFive) ? (R.drawable.shape_round_item_scratch_purple) : (R.drawable.shape_round_item_scratch));
                // read (("每日限领") + (bean.limitRemain)) + ("/")
                beanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain = (("每日限领") + (beanLimitRemain)) + ("/");
        }
        // Example: limitRemain 3 and limitMax 5 give "每日限领3/5"; a null bean gives "每日限领0/0".
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((("每日限领") + (bean.limitRemain)) + ("/")) + (bean.limitMax)
                beanLimitMaxBeanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain = (beanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain) + (beanLimitMax);
        }

        // The three tests use the same mask, so every derived value is ready before any view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL may be null; it is passed on together with the placeholder mipmap
            // resource.
            com.renrodor.qrzbt.view.CustomBindingAdapter.setImageRes(this.cover, beanImageUrl, R.mipmap.luckycard_img_covers_placeholder);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setBackground(this.relativeLayout, beanIsLimitFiveRoundItemScratchPurpleRDrawableShapeRoundItemScratch);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setVisibility(this.imageView, beanIsLimitOne);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setHtmlText(this.htmlTextView, beanText);
            com.renrodor.qrzbt.view.CustomBindingAdapter.setVisibility(this.limitTextView, beanIsLimitFive);
            // limitTextView is shown or hidden by isLimitFive, and its text is set either way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.limitTextView, beanLimitMaxBeanLimitJavaLangStringSlashBeanLimitRemainBeginimplEmptyStringEmptyBeanLimitRemain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
