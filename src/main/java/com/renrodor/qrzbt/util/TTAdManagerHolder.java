/*
 * Guards access to the ad SDK's manager: get throws a RuntimeException until init has been called,
 * and after that returns TTAdSdk.getAdManager().
 */
package com.renrodor.qrzbt.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理器；TTAdSdk.init 需在 init 之前调用(见 App)
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context) {
        sInit = true;
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}
