/*
 * Binds scratch-card list rows, mixing ordinary cards with native ads. For each entry, getViewType
 * returns type 1 when isAD is set, getItemLayoutId(int) turns that type into the ad row layout,
 * and convert then either fills the ad row through setAdData or passes the bean to the row's data
 * binding as the variable bean. Entries without isAD fall back to the base adapter's view type and
 * layout choice, and the no-argument getItemLayoutId names the ordinary card layout.
 */
package com.renrodor.qrzbt.adapter;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.renrodor.qrzbt.BR;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ItemScratchCardViewBean;

import java.util.ArrayList;
import java.util.List;

public class ScratchCardListAdapter extends CommonBaseAdapter<ItemScratchCardViewBean> implements LifecycleObserver {

    private static final int ITEM_TYPE_AD = 1;

    private Handler handler = new Handler();
    private Button mCreativeButton;

    public ScratchCardListAdapter(Context context, List<ItemScratchCardViewBean> mList, boolean multiItemSupport) {
        super(context, mList, multiItemSupport);
    }

    @Override
    protected void convert(ViewHolder holder, ItemScratchCardViewBean data, int position) {
        // Card rows are drawn entirely by the layout's binding expressions, while ad rows are
        // filled by hand from the TTNativeAd.
        if (data.isAD) {
            setAdData(holder, data.ttNativeAd);
        } else {
            ViewDataBinding viewDataBinding = holder.getViewDataBinding();
            viewDataBinding.setVariable(BR.bean, data);
        }
    }

    @LayoutRes
    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == ITEM_TYPE_AD) {
            return R.layout.item_ad_scratch_card_list;
        }
        return super.getItemLayoutId(viewType);
    }

    @Override
    protected int getViewType(int position, ItemScratchCardViewBean beanData) {
        if (beanData.isAD) {
            return ITEM_TYPE_AD;
        }
        return super.getViewType(position, beanData);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_scratch_card_list;
    }

    private void setAdData(ViewHolder holder, final TTNativeAd bean) {
        // The convert view's tag remembers which ad it last showed. When a recycled row is bound
        // again to the same ad object, the method returns early, so the views are not refilled and
        // the ad is not registered for interaction a second time.
        if (bean == holder.getConvertView().getTag()) return;
        holder.getConvertView().setTag(bean);
        TextView textView = holder.getView(R.id.tv_native_ad_desc);
        textView.setText(bean.getDescription());

        ImageView iv_native_dislike = holder.getView(R.id.img_native_dislike);
        ImageView adLogoImg = holder.getView(R.id.ad_logo);
        adLogoImg.setBackground(new BitmapDrawable(mContext.getResources(), bean.getAdLogo()));
        ImageView iv_native_image = holder.getView(R.id.iv_native_image);

        // Only the first image is shown, and only when the list is non-empty and that image
        // reports itself valid; otherwise the image view keeps whatever it already held.
        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            TTImage image = bean.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(mContext).load(image.getImageUrl()).into(iv_native_image);
            }
        }

        // The image's parent container is both the root view handed to the ad SDK and the only
        // clickable view. No creative views are given, the dislike icon is passed as the dislike
        // view, and the listener callbacks do nothing.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add((ViewGroup) iv_native_image.getParent());

        List<View> creativeViewList = null;

        bean.registerViewForInteraction((ViewGroup) iv_native_image.getParent(), clickViewList, creativeViewList, iv_native_dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

    }

}
