/*
 * Shows short toasts and silently skips text that ResUtils.isNullOrEmpty rejects; the resource
 * overload resolves the string and goes through the same check.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastHelper {

    public static void show(Context context, String content) {
        if (ResUtils.isNullOrEmpty(content)) {
            return;
        }
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int content) {
        show(context, context.getString(content));
    }

}
