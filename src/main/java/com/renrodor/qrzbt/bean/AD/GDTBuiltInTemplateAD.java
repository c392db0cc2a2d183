/*
 * Drives two ad types from a second ad SDK on one FragmentActivity: an interstitial loaded by
 * loadGDTFloatAd and shown by showFloatAD, and a native express banner that loadGDTBannerAd loads
 * into a given container. The constructor registers the object as a lifecycle observer, so
 * onDestroy releases the held banner view and interstitial when the activity is destroyed. Both
 * loads pass the current AppID when they construct their SDK object, so setAppID must be called
 * first to take effect. A single adListener field is shared: it gets onClosed from the
 * interstitial and onLoaded from the banner.
 */
package com.renrodor.qrzbt.bean.AD;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.renrodor.qrzbt.util.DebugUtil;

import java.util.List;
import java.util.Locale;

public class GDTBuiltInTemplateAD implements LifecycleObserver {

    private static final String TAG = GDTBuiltInTemplateAD.class.getSimpleName();

    private String AppID = "YOUR_GDT_APP_ID";// 开发者申请的应用ID
    private UnifiedInterstitialAD iad;
    private NativeExpressADView nativeExpressADView;// 原生广告位 View
    private NativeExpressAD nativeExpressAD;
    private FragmentActivity appCompatActivity;
    private boolean activityLifeAttachFloat = false;
    private ADListener adListener;

    public GDTBuiltInTemplateAD(FragmentActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        // Observing the activity's lifecycle means cleanup in onDestroy happens without callers
        // invoking it.
        appCompatActivity.getLifecycle().addObserver(this);
    }


    /**
     * Destroys the banner view and closes then destroys the interstitial, whichever exist at that
     * moment.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (nativeExpressADView != null) {// 释放广告
            nativeExpressADView.destroy();
        }

        if (iad != null) {
            iad.close();
            iad.destroy();
        }
    }

    public void setAdListener(ADListener adListener) {
        this.adListener = adListener;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setActivityLifeAttachFloat(boolean activityLifeAttachFloat) {
        this.activityLifeAttachFloat = activityLifeAttachFloat;
    }

    public void loadGDTFloatAd(String posId, ADListener adListener) {
        // Only one interstitial is held, so a reload closes and destroys the previous one even if
        // it was never shown.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // Replaces the listener for banner events too, since both ad types read the same field.
        setAdListener(adListener);

        iad = new UnifiedInterstitialAD(appCompatActivity, AppID, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The callback reads the iad field rather than a captured copy, so it reports
                // whichever interstitial is current.
                Log.d(TAG, "eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.e(TAG, msg);
            }

            @Override
            public void onADOpened() {
                Log.i(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClicked() {
                // When getExt returns null the log shows an empty string instead of a click URL.
                Log.i(TAG, "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "onADClosed");
                // Close is the only interstitial event forwarded to the ADListener.
                if (adListener != null) {
                    adListener.onClosed();
                }
            }
        });
        iad.loadAD();
    }


    public boolean showFloatAD() {
        // True after any loadGDTFloatAd call, whether or not onADReceive has arrived yet; false
        // only if no load was ever started.
        if (iad == null) {
            return false;
        }
        iad.show();
        return true;
    }

    /**
     * 加载广点通广告
     *
     * @param banner_container
     */
    public void loadGDTBannerAd(final String posID, final ViewGroup banner_container) {
        // Full width with automatic height sizes the banner to the container's width.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(appCompatActivity, adSize, AppID, posID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // onLoaded fires before the finishing check, so the listener hears of the load
                // even when no banner is then added.
                if (adListener != null) {
                    adListener.onLoaded();
                }

                // A finishing activity gets no banner view added.
                if (appCompatActivity == null || appCompatActivity.isFinishing()) {
                    return;
                }

                // The earlier banner view is destroyed before the field is replaced, so it is not
                // left holding resources.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                if (banner_container.getVisibility() != View.VISIBLE) {
                    banner_container.setVisibility(View.VISIBLE);
                }

                // 判断容器里是否存在视图
                if (banner_container.getChildCount() > 0) {
                    // Clearing first leaves the new banner as the container's only child.
                    banner_container.removeAllViews();
                }

                // The list holds the ads asked for by loadAD(1), so the first element is the one
                // to show.
                nativeExpressADView = ads.get(0);
                banner_container.addView(nativeExpressADView);
                // The view is attached before render; the outcome arrives in onRenderSuccess or
                // onRenderFail, which only log.
                nativeExpressADView.render();
            }

            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.e(TAG, msg);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                DebugUtil.debug("onADCloseOverlay");
            }
        });
        // Video options are set before loadAD so they apply to this request; autoplay is muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests one ad, matching the single ads.get(0) in onADLoaded.
        nativeExpressAD.loadAD(1);
    }
}
