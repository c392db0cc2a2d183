/*
 * Wraps one rewarded video from the ad SDK for a FragmentActivity. loadVideoAd builds a slot from
 * the code id and the current user, then requests an ad; on success it keeps the ad and attaches
 * an interaction listener. showVideoAd then plays the kept ad, and it can only return true after a
 * load has succeeded. The interaction callbacks read the adListener field when they fire, so
 * whichever listener showVideoAd stored receives the events of the ad it showed.
 */
package com.renrodor.qrzbt.bean.AD;

import android.support.v4.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.PermissionUtil;
import com.renrodor.qrzbt.util.TTAdManagerHolder;

/**
 * Holds one rewarded video. loadVideoAd caches it and showVideoAd plays it once, later. Interaction
 * events go to whichever listener is stored when they fire.
 */
public class CSJVideoAD {

    private FragmentActivity appCompatActivity;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private ADListener adListener;


    /**
     * The TTAdNative made here is reused by every later loadVideoAd call.
     */
    public CSJVideoAD(FragmentActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(appCompatActivity);
    }

    public void setAdListener(ADListener adListener) {
        this.adListener = adListener;
    }

    public boolean showVideoAd(ADListener adListener) {
        // A finishing activity cannot host the ad, so nothing is stored or shown.
        if (appCompatActivity.isFinishing()) {
            return false;
        }
        // Stored even when no ad is ready and false is returned, so the next ad shown reports to
        // this listener until another is set.
        setAdListener(adListener);
        //在获取到广告后展示
        if (mttRewardVideoAd != null) {
            if (adListener != null) {
                // onStart runs before the SDK is asked to show, ahead of onShowed from the
                // interaction listener.
                adListener.onStart();
            }
            mttRewardVideoAd.showRewardVideoAd(appCompatActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // A shown ad plays once; the next show waits for a new load.
            mttRewardVideoAd = null;
            return true;
        }
        return false;
    }

    private AdSlot getAdSlot(String codeId) {
        // Without user info the slot reports uid "0".
        String userId = (Constants.getUserInfo() == null) ? "0" : Constants.getUserInfo().uid;
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //奖励名称
                .setRewardName("步数")
                //奖励数量
                .setRewardAmount(37)
                //用户id
                .setUserID(userId)
                .setMediaExtra("media_extra")
                //纵向
                .setOrientation(1)
                .build();
    }

    public void loadVideoAd(String codeId) {
        // Without the necessary permissions no request is made and no ad is cached, so showVideoAd
        // keeps returning false.
        if (!PermissionUtil.hasPermissions(appCompatActivity, PermissionUtil.permissionNecessary)) {
            return;
        }
        mTTAdNative.loadRewardVideoAd(getAdSlot(codeId), new TTAdNative.RewardVideoAdListener() {
            // Load errors are dropped; mttRewardVideoAd keeps its previous value, which is null
            // after a show.
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A new load replaces any ad that was loaded but not yet shown.
                mttRewardVideoAd = ttRewardVideoAd;
                // Only show, close and video completion reach the ADListener; the other events are
                // only logged.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtil.debug( "onAdShow");
                        if (adListener != null) {
                            adListener.onShowed();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.debug( "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.debug( "onAdClose");
                        if (adListener != null) {
                            adListener.onClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.debug( "onVideoComplete");
                        if (adListener != null) {
                            adListener.onPlayComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        DebugUtil.debug( "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        DebugUtil.debug( "onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.debug( "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
