/*
 * Wraps Log with a DYT_ tag prefix and a compile-time DEBUG switch. With DEBUG false, debug and
 * error log nothing, while toast always shows a short Toast.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
    /**
     * 发布版本时，必须修改DEBUG为false
     */
    private static final boolean DEBUG = false;

    private final static String TAG = "DYT";

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    public static void debug(String tag, String message) {
        if (DEBUG) {
            // A tag of X logs as DYT_X, so the one-argument forms log as DYT_DYT.
            Log.i("DYT_"+tag, message);
        }
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        if (DEBUG) {
            Log.e("DYT_"+tag, message);
        }
    }

}
