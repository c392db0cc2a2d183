/*
 * Typed get and put wrappers over one private SharedPreferences file named by
 * Constants.SETTING_NAME, reached through the App singleton. Each call looks the file up again, so
 * App.getInstance() must already be set before any call.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrodor.qrzbt.App;

/**
 * 读写 Constants.SETTING_NAME 中的配置
 */
public class SPUtils {

    private static SharedPreferences sp() {
        // The platform caches SharedPreferences by name, so this lookup returns the same in-memory
        // instance on every call.
        return App.getInstance().getSharedPreferences(Constants.SETTING_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply updates memory at once and writes disk in the background, so a get right after a
        // put sees the new value, but a process crash before the write can lose it.
        sp().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
