/*
 * Shows a non-cancelable dialog with one optional line of native ad text, closed only by its close
 * label. loadAdText asks TTAdManagerHolder's ad native for a single native ad. Once one arrives,
 * it writes the ad's title and description into the given TextView and makes that view visible.
 * ScratchCardGiftPackOpenedDialog reuses the loader for its own ad line.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.TTAdManagerHolder;

import java.util.List;

/**
 * 刮刮卡获得零钱弹窗
 */
public class ScratchCardLingZiDialog extends Dialog {

    private ScratchCardLingZiDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 加载一条信息流广告，把标题和描述显示在textView中
     */
    static void loadAdText(Context context, String codeId, TextView textView) {
        // Requests exactly one ad with deep links allowed; the image size and native ad type are
        // passed to the SDK as given.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(330, 166).setNativeAdType(1).setAdCount(1).build();
        TTAdManagerHolder.get().createAdNative(context).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged, so the target view keeps whatever visibility it had.
                DebugUtil.debug("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used; a null or empty list, or a null first entry, leaves
                // the view unchanged.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) return;
                textView.setText(ads.get(0).getTitle() + "：" + ads.get(0).getDescription());
                textView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static class Builder {
        private final Activity context;
        private String adId;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public ScratchCardLingZiDialog create() {
            final ScratchCardLingZiDialog dialog = new ScratchCardLingZiDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_card_lingzi, null);
            dialog.setContentView(layout);
            // Without an ad id no request is made, and the ad line stays as inflated.
            if (adId != null) {
                loadAdText(context, adId, layout.findViewById(R.id.tv_lingzi_ad));
            }
            // 关闭即结束（调用方在dismiss监听里关闭页面）
            layout.findViewById(R.id.tv_lingzi_close).setOnClickListener(v -> dialog.dismiss());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
