/*
 * Holds shared keys and ids: preference keys used with SPUtils, ad slot ids for two ad platforms
 * with their platform codes, app ids, and a storage path under external storage. isLogin and
 * getUserInfo read those preferences. getUserInfo parses the stored user JSON with Gson on first
 * use and caches the result in the public static userInfo.
 */
package com.renrodor.qrzbt.util;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrodor.qrzbt.bean.UserInfo;

public class Constants {
    public static final String SETTING_NAME = "cache";


    public static final String IS_FIRST_LOGIN="is_first_login";
    public static final String LOGIN="is_login_new";
    public static final String USER_INFO="dyt_user_info";
    public static final String SERVICE_TOKEN="sreivce_token";
    public static final String AUTH_TOKEN="auth-token";
    public static final String APP_CHANNEL="channel";
    public static final String HBY_TIME="hby_time";
    public static final String WEIXIN_TOKEN="weixin_token";
    public static final String IS_AUTHOR="is_author";
    public static final String CONTROL_ADVERT="control_advert";
    public static final String CONTROL_PHONE="control_phone";
    public static final String UMENG_KEY="YOUR_UMENG_KEY";
    //广告位
    public static final String AD_HBYU_HINT_BANNER = "929280998";
    public static final String AD_SPLASH = "829280311";
    public static final String SCRATCH_CARD_AD_CONTENT_BOTTOM = "929280815";
    public static final String SCRATCH_CARD_AD_NORMAL_DIALOG = "929280874";
    public static final String SCRATCH_CARD_AD_LIST_ITEM = "929280886";
    public static final String SCRATCH_CARD_AD_DIALOG_VIDEO = "929280283";
    //广点通广告
    public static final String SCRATCH_CARD_GDT_AD_CONTENT_BOTTOM = "2060985979916066";
    public static final String SCRATCH_CARD_GDT_AD_NORMAL_DIALOG = "6070288919719359";
    public static final String SCRATCH_CARD_GDT_AD_FLOAT = "9010487989619535";
    //广告平台
    public static final int ADV_PLATFORM_CSJ=1;
    public static final int ADV_PLATFORM_GDT=2;

    public static final String ADAPPID = "YOUR_AD_APP_ID";
    public static final String GDT_APPID = "YOUR_GDT_APP_ID";

    //微信相关参数
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";


    public static int is_app_store;
    /**
     * This is computed once when the class loads, so appRoot keeps the path seen at that moment.
     */
    public static String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appRoot = root + "/qrzbt";

    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000. It is not final, so any code can
     * change it.
     */
    public static int VerifyCodeTime = 1000 * 60 * 5;

    public static boolean isLogin() {
        return SPUtils.getBoolean(LOGIN,false);
    }
    /**
     * Public and mutable. Once it is set, getUserInfo returns it without rereading preferences, so
     * code that changes the stored JSON must also reset or replace this field.
     */
    public static UserInfo userInfo;
    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo(){
        // When nothing is stored, userInfo stays null and the preferences are read again on the
        // next call.
        if (userInfo==null){
            String s = SPUtils.getString(Constants.USER_INFO, "");
            if (!TextUtils.isEmpty(s)){
                Gson gson = new Gson();
                userInfo = gson.fromJson(s, UserInfo.class);
            }
        }
        return userInfo;
    }

}
