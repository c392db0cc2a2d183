/*
 * Carries third-party login results inside the process through LocalBroadcastManager.
 * sendWeChatAuthorize packs a ThirdUserBean and a LoginStatus into an intent with the WeChat
 * action. A subclass calls registerReceiver to listen for the QQ and WeChat actions, and onReceive
 * dispatches by action to the matching abstract callback. A broadcast sent before registerReceiver
 * is not seen; unregisterReceiver removes this instance from the same manager.
 */
package com.renrodor.qrzbt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renrodor.qrzbt.bean.ThirdUserBean;

public abstract class LoginBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_QQ_LOGIN = "com.qire.manhua.action.QQ_LOGIN";
    public static final String ACTION_WECHAT_LOGIN = "com.qire.manhua.action.WECHAT_LOGIN";
    public static final String ACTION_PHONE_LOGIN = "com.qire.manhua.action.PHONE_LOGIN";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras are read with getSerializableExtra and cast; a missing extra gives null,
        // which is passed on to the callback as it is.
        ThirdUserBean user = (ThirdUserBean) intent.getSerializableExtra("user");
        LoginStatus status = (LoginStatus) intent.getSerializableExtra("status");
        // Any other action reaches no callback; the filter in registerReceiver admits only these
        // two.
        if (intent.getAction().equals(ACTION_QQ_LOGIN)) {
            onReceiveQQResult(status, user);
        } else if (intent.getAction().equals(ACTION_WECHAT_LOGIN)) {
            onReceiveWeChatResult(status, user);
        }
    }

    /**
     * Local broadcast: delivered only to receivers registered with LocalBroadcastManager in this
     * process.
     */
    public static void sendWeChatAuthorize(Context context, ThirdUserBean user, LoginStatus status) {
        Intent intent = new Intent();
        intent.setAction(ACTION_WECHAT_LOGIN);
        intent.putExtra("user", user);
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected abstract void onReceiveQQResult(LoginStatus status, ThirdUserBean user);

    protected abstract void onReceiveWeChatResult(LoginStatus status, ThirdUserBean user);

    /**
     * 登录结果
     */
    public enum LoginStatus {
        Error,
        Complete,
        Cancel
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QQ_LOGIN);
        filter.addAction(ACTION_WECHAT_LOGIN);
        LocalBroadcastManager.getInstance(context).registerReceiver(this,filter);
    }

    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
