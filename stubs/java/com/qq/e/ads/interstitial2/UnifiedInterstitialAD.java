// Stand-in for the ad SDK (com.qq.e): an interstitial that is received on load and closes as soon as it is shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD {

    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialADListener listener;
    private boolean received;
    private boolean showPending;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** Posts onADReceive; a show() asked for before that plays right after it. */
    public void loadAD() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            received = true;
            listener.onADReceive();
            if (showPending) {
                showPending = false;
                play();
            }
        });
    }

    /** Posts onADOpened, onADExposure, onADClosed once the ad is received. */
    public void show() {
        if (received) {
            main.post(this::play);
        } else {
            showPending = true;
        }
    }

    private void play() {
        if (listener == null) {
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    /** The stand-in closes by itself, so this only drops a pending show. */
    public void close() {
        showPending = false;
    }

    /** No callback fires after this. */
    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
