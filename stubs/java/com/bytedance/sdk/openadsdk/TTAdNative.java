// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): every load serves one plain ad on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    TTAdNative() {
    }

    /** onRewardVideoAdLoad, then onRewardVideoCached. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardAmount, adSlot.rewardName));
            listener.onRewardVideoCached();
        });
    }

    /** onNativeAdLoad with a list of one text-only ad. */
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        post(() -> {
            List<TTNativeAd> ads = Collections.singletonList(new TTNativeAd());
            listener.onNativeAdLoad(ads);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
