/*
 * Serves as the WeChat SDK callback screen: on creation and on each new intent it passes the
 * intent to IWXAPI, which calls back onReq or onResp on this activity. onResp reacts only to
 * authorization responses; a success hands the returned code to ThirdPlatformLogin.getAccessToken,
 * while a cancel or denial shows a toast, broadcasts a Cancel status and closes the activity.
 */
package com.renrodor.qrzbt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrodor.qrzbt.LoginBroadcastReceiver;
import com.renrodor.qrzbt.util.ThirdPlatformLogin;
import com.renrodor.qrzbt.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Activity activity;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the latest one, not the intent the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type return without finishing, so the activity stays open.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH)
            return;
        // An auth-type response of an unexpected class closes the activity without broadcasting
        // any status.
        if (!(resp instanceof SendAuth.Resp)) {
            activity.finish();
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        // Error codes other than these three broadcast an Error status, then the activity closes.
        switch (authResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // This branch does not finish the activity itself.
                ThirdPlatformLogin.getAccessToken(this, authResp.code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                toast("微信登陆已被取消");
                LoginBroadcastReceiver.sendWeChatAuthorize(activity, null, LoginBroadcastReceiver.LoginStatus.Cancel);
                activity.finish();
                break;
            default:
                LoginBroadcastReceiver.sendWeChatAuthorize(activity, null, LoginBroadcastReceiver.LoginStatus.Error);
                activity.finish();
                break;
        }
    }

    private void toast(String content){
        ToastUtils.showToast(content);
    }
}
