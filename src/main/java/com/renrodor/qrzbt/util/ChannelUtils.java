/*
 * Reads install-time identifiers. A channel tag comes from the name of an entry inside the app's
 * own installed package file. A device id falls back from the telephony id, to the Android secure
 * id, to Installation.id. getInviteCode is getChannel under another name. equalStr screens out ids
 * made of one repeated character.
 */
package com.renrodor.qrzbt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * @Description 获取渠道号
     */
    public static String getChannel(Context context, String key) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // The installed package is a zip archive, so every entry name is scanned. When several
            // names contain key, the last one in archive order wins.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(key)) {
                    ret = entryName;
                    Log.i("arg0", "-------------------------->" + "PrefixFileName：" + entryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                }  catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The result is everything after the first underscore of the full entry path. For example,
        // entry META-INF/chan_42 with key chan gives 42. With no underscore, indexOf gives -1, so
        // the whole name is returned. If no entry matched, ret stays empty and the method returns
        // 0.
        if (ret.contains(key)) {
            return ret.substring(ret.indexOf("_") + 1,  ret.length());
        } else {
            return "0";
        }
    }

    /**
     * @Description 获取渠道号
     */
    public static String getInviteCode(Context context, String key) {
        return getChannel(context, key);
    }


    /**
     * 判断是否可用imei，如果不可用就用androidid，androidid也不可用就用我们自己生成的一个uuid
     */
    public static String getDeviceID(Context mContext) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            // An id that is empty or made of one repeated character, such as all zeros, is skipped
            // in favour of the next source.
            if (!TextUtils.isEmpty(imei)&&!equalStr(imei)) {
                return imei;
            }
            String androidId = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
            // An empty secure id and one fixed value are both rejected before falling back.
            if (!TextUtils.isEmpty(androidId)&&!"9774d56d682e549c".equals(androidId)) {
                return androidId;
            }
            return Installation.id(mContext);
        } catch (Exception e) {
            return Installation.id(mContext);
        }
    }


    @SuppressLint("MissingPermission")
    public static String getIMEI(Context mContext) {
        try {

            //实例化TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMEI号
            Method getDeviceId = telephonyManager.getClass().getMethod("getDeviceId",
                    new Class[]{int.class});
            String imei1 = telephonyManager.getDeviceId();
            String imei2 = (String) getDeviceId.invoke(telephonyManager, 1);
            String imei3 = (String) getDeviceId.invoke(telephonyManager, 2);
            DebugUtil.error( "imei1--" + imei1+"---imei2---"+imei2+"---meid---"+imei3);

        } catch (Exception e) {

        }
        return "";
    }


    //判断是否为假id
    public static boolean equalStr(String str) {
        // Null or empty counts as fake.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        boolean allSame = true;
        char c = str.charAt(0);
        // Compares every char with the first one. A single-character string therefore counts as
        // all the same and is reported as fake too.
        for (int i = 0; i < str.length(); i++) {
            if (c != str.charAt(i)) {
                allSame = false;
                break;
            }
        }
        return allSame;
    }



}
