/*
 * Wraps one private SharedPreferences file named "cache" that every method opens afresh from the
 * given Context. Values written by PutValue or through a GetEdit editor are read back by the
 * GetValueByKey overloads and wiped by DeleteShared. Absent keys never fail a read: strings fall
 * back to "" and booleans to true.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 */
public class SPHelper {

    /**
     * 根据key获取一个值，默认“”(实现简单)
     *
     * @param context （建议使用getApplication）
     * @param key     值得名字
     * @return 值的String形式
     */
    public static String GetValueByKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * An unset key reads as true, not false, so callers see a flag that was never stored as
     * enabled.
     */
    public static Boolean GetBooleanValueByKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * 存储一个(实现简单)
     *
     * @param context （建议使用getApplication）
     * @param key     值得名字
     * @param value   值得内容
     * @return 存储是否成功
     */
    public static boolean PutValue(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write reached storage, which becomes
        // this method's result.
        return sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * 执行多个操作,只commit一次
     *
     * @param context （建议使用getApplication）
     * @return SharedPreferences的Editor
     */
    public static SharedPreferences.Editor GetEdit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // Nothing is saved until the caller calls commit or apply on the returned editor, so many
        // puts can share one write.
        return sharedPreferences.edit();
    }

    /**
     * 根据key数组获取对应的value数组
     *
     * @param context （建议使用getApplication）
     * @param keys    key数组
     * @return value数组
     */
    public static String[] GetValueByKey(Context context, String[] keys) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        String[] strings = new String[keys.length];
        int i = 0;
        // Index i keeps each value at its key's position, so keys {"a","b"} with only "b" stored
        // yield {"", value of b}.
        for (String nextKey : keys) {
            strings[i] = (sharedPreferences.getString(nextKey, ""));
            i++;
        }
        return strings;
    }

    /**
     *  删除编辑SharedPreferences文件
     * @param context （建议使用getApplication）
     */
    public static void DeleteShared(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in the "cache" file, including keys written outside this class,
        // and takes effect only with the commit that follows.
        editor.clear();
        editor.commit();
    }
}
