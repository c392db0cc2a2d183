// Stand-in for the mini-game SDK: the settings its initialisation stores.
package com.cmcm.cmgame.utils;

import android.content.Context;

public final class GameConfig {
    private static Context context;
    private static String appId = "";

    private GameConfig() {
    }

    /** What the SDK's initialisation calls. */
    public static void init(Context context, String appId) {
        GameConfig.context = context.getApplicationContext();
        GameConfig.appId = appId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    /** No install id is issued here. */
    public static String getClientIid() {
        return "";
    }

    /** 0: no game user signed in. */
    public static long getUid() {
        return 0L;
    }
}
