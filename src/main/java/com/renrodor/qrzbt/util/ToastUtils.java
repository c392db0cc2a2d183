/*
 * Shows toasts through the application context, so callers need no activity. It also remembers the
 * last toast made so that setGravity can change it. showShort(String) and showToast behave the
 * same.
 */
package com.renrodor.qrzbt.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.renrodor.qrzbt.App;

/**
 * 全局Toast，setGravity 作用于最近一次显示的Toast
 */
public class ToastUtils {

    private static Toast lastToast;

    private static void show(CharSequence text, int duration) {
        // Each call makes a new Toast instead of reusing one, so lastToast always points at the
        // most recent.
        lastToast = Toast.makeText(App.getInstance(), text, duration);
        lastToast.show();
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(App.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        // Does nothing before the first toast has been shown.
        if (lastToast != null) {
            lastToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
