/*
 * Static helpers that turn millisecond counts into countdown text, check whether a named activity
 * is the one ActivityManager holds as current, test strings for null or empty, and download an
 * image synchronously over HTTP. The methods share no state.
 */
package com.renrodor.qrzbt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renrodor.qrzbt.base.ActivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class ResUtils {

    /**
     * 毫秒 -> "mm:ss"，如 90000 -> "01:30"
     */
    public static String formatTime(long ms) {
        // Integer division drops the sub-second part, and minutes are not wrapped into hours:
        // 3,600,000 ms gives 3600 s and "60:00".
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 毫秒 -> 剩余秒数(向上取整)，如 2999 -> "3s"
     */
    public static String formatTime2(int ms) {
        // Adding 999 before dividing rounds up: 1 ms gives "1s", 1000 gives "1s", 1001 gives "2s",
        // and 0 gives "0s".
        return (ms + 999) / 1000 + "s";
    }

    /**
     * className 是否为当前前台(resumed)的Activity
     */
    public static boolean isForeground(Context context, String className) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        // Compares the fully qualified class name, so className must include the package; with no
        // current activity the answer is false.
        return activity != null && activity.getClass().getName().equals(className);
    }

    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * 下载图片，阻塞调用，需在子线程执行；失败时抛出IOException
     */
    public static Bitmap getBitmap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // getInputStream throws on an HTTP error status, while decodeStream returns null rather
        // than throwing when the bytes are not a decodable image; finally releases the connection
        // either way.
        try (InputStream in = conn.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            conn.disconnect();
        }
    }
}
