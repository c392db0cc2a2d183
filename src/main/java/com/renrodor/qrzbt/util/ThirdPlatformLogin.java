/*
 * Runs the WeChat side of login. WechatLogin asks the installed WeChat app for an authorization
 * code. The code that comes back is passed from getAccessToken to getUserInfo, which broadcasts it
 * through LoginBroadcastReceiver and closes a WXEntryActivity. If WeChat is not installed, the
 * same broadcast carries an Error status and no user bean.
 */
package com.renrodor.qrzbt.util;

import android.app.Activity;

import com.renrodor.qrzbt.App;
import com.renrodor.qrzbt.LoginBroadcastReceiver;
import com.renrodor.qrzbt.bean.ThirdUserBean;
import com.renrodor.qrzbt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ThirdPlatformLogin {

    public static void WechatLogin(Activity activity) {
        App app = (App) activity.getApplication();
        boolean isInstalled = app.wxapi.isWXAppInstalled();
        if (isInstalled) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            app.wxapi.sendReq(req);
        } else {
            ToastUtils.showToast("微信未安装");
            LoginBroadcastReceiver.sendWeChatAuthorize(activity, null, LoginBroadcastReceiver.LoginStatus.Error);
        }

    }

    /**
     * 退出登录
     */
    public static void exitLogin(Activity activity) {
        // Only a WXEntryActivity is finished, so calling this from any other activity leaves that
        // activity open.
        if (activity instanceof WXEntryActivity) {
            activity.finish();
        }
    }

    /**
     * 将微信授权码交给登录流程
     */
    public static void getAccessToken(Activity activity,String authCode) {
        String openId = "";
        String accessToken = "";
        getUserInfo(activity,openId, accessToken,authCode);

    }

    /**
     * 以授权码发送微信授权结果
     */
    private static void getUserInfo(Activity activity, String openId, String accessToken,String authCode) {
        ThirdUserBean thirdUserBean = new ThirdUserBean();
        // The bean carries only the authorization code; openId and accessToken reach this method
        // but are not stored.
        thirdUserBean.code=authCode;
        LoginBroadcastReceiver.sendWeChatAuthorize(activity, thirdUserBean, LoginBroadcastReceiver.LoginStatus.Complete);
        exitLogin(activity);
    }
}
