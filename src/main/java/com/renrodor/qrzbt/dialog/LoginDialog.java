/*
 * Login dialog offering WeChat login and, when enabled, phone login, followed by loading the user
 * profile. create registers a LoginBroadcastReceiver that waits for the WeChat result. On success,
 * getUserInfo posts the returned code to the server and stores the token and login flags in
 * SPUtils. loadMyUserInfo then fetches the profile, caches it in Constants.userInfo and SPUtils,
 * and posts LoginSuccessEvent. The optional OnLoginListener is told of the start, cancel, error
 * and finish steps. The builder fields dialog and receiver are set by create and read by later
 * callbacks, so create must run before any of them fire.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.renrodor.qrzbt.App;
import com.lzy.okgo.model.Response;
import com.renrodor.qrzbt.LoginBroadcastReceiver;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.AuthInfo;
import com.renrodor.qrzbt.bean.ThirdUserBean;
import com.renrodor.qrzbt.bean.UserInfo;
import com.renrodor.qrzbt.event.LoginSuccessEvent;
import com.renrodor.qrzbt.event.MainLoginUpDataEvent;
import com.renrodor.qrzbt.model.WeiXinUserDataModel;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.support.ConstValue;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.PerfectClickListener;
import com.renrodor.qrzbt.util.ResUtils;
import com.renrodor.qrzbt.util.RxBus;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.ThirdPlatformLogin;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录授权
 */
public class LoginDialog extends Dialog {
    public LoginDialog(Context context) {
        super(context);
    }

    private LoginDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private final Activity context;

        /**
         * Keeps the last created dialog so that loadMyUserInfo can dismiss it once the profile
         * arrives.
         */
        private Dialog dialog;

        private OnLoginListener onLoginListener;
        /**
         * Replaced on every create by initReceiver; the callbacks below use whichever instance is
         * current.
         */
        private LoginBroadcastReceiver receiver;

        public Builder(Activity context) {
            this.context = context;
        }


        /**
         * Not chainable. The listener is read when each callback fires, so it must be set before
         * the login flow starts.
         */
        public void setOnLoginListener(OnLoginListener onLoginListener) {
            this.onLoginListener = onLoginListener;
        }

        public LoginDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LoginDialog dialog = new LoginDialog(context, R.style.Dialog);
            this.dialog = dialog;
            View view = Objects.requireNonNull(inflater).inflate(R.layout.dialog_login, null);
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.dialogWindowAnim);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A new receiver is created and registered on every create. It is unregistered when
            // the first WeChat result arrives or the phone login succeeds.
            initReceiver();
            receiver.registerReceiver(context);

            RelativeLayout wx = dialog.findViewById(R.id.wx_login);
            RelativeLayout phone = dialog.findViewById(R.id.phone_login);

            // control_phone equal to 1 shows the phone row; any other value, including the default
            // 0 when unset, hides it.
            if (SPUtils.getInt("control_phone",0)==1) {//打开手机登录
                phone.setVisibility(View.VISIBLE);
            } else {
                phone.setVisibility(View.GONE);
            }

            wx.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    // The dialog closes before the login starts, but the receiver stays
                    // registered, so the WeChat result still arrives after the dialog is gone.
                    dialog.dismiss();

                    wxLogin();

                }
            });

            // Confirming in the phone login dialog dismisses this dialog as well and loads the user info.
            phone.setOnClickListener(v -> DialogUtils.showPhoneLoginDialog(context, () -> {
                // The receiver is unregistered because this path no longer waits for a WeChat
                // result.
                receiver.unregisterReceiver(context);
                dialog.dismiss();
                loadMyUserInfo();
            }));


            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }


        private void wxLogin() {
            // onLogin fires before the WeChat login is launched.
            if (onLoginListener != null) {
                onLoginListener.onLogin();
            }
            ThirdPlatformLogin.WechatLogin(context);
        }


        private void getUserInfo(ThirdUserBean userInfoData) {

            final AuthInfo value = new AuthInfo();
            value.setUnionid(userInfoData.union_id);
            value.setOpenid(userInfoData.open_id);
            value.setAccess_token(userInfoData.access_token);
            long timestamp = System.currentTimeMillis() / 1000;
            Map map =new HashMap<>();
            // Only the code from the WeChat result is sent as a request parameter.
            map.put("code", userInfoData.code);

            ((PostRequest) EasyHttp.post("https://api.service.example/v1/publicx/wxLogin")
                    .params(map))
                    .execute(new SimpleCallBack<String>() {

                        @Override
                        public void onError(ApiException e) {
                            // A network or API failure is reported as onError.
                            if (onLoginListener != null) onLoginListener.onError();
                        }


                        @Override
                        public void onSuccess(String responseBody) {
                            // A null body ends here with no listener callback.
                            if (responseBody != null) {
                                WeiXinUserDataModel response = App.gson.fromJson(responseBody, WeiXinUserDataModel.class);
                                // An answer without data is a refused login.
                                if (response == null || response.getData() == null) {
                                    if (onLoginListener != null) onLoginListener.onError();
                                    return;
                                }

                                // The login flag and the server token are stored before the
                                // first-login check and the profile request.
                                SPUtils.putBoolean("is_login_new", true);
                                SPUtils.putString("sreivce_token", response.getData().getToken());
                                SPUtils.getString("is_first_login",""); //是否是首次登录

                                // An empty or absent is_first_login marks a first login: it is set
                                // to "1" and NewGiftDialog is shown. Later logins instead send
                                // MainLoginUpDataEvent on RxBus, and only while MainActivity is in
                                // the foreground.
                                if (ResUtils.isNullOrEmpty(SPUtils.getString("is_first_login",""))) {//首次登录
                                    SPUtils.putString("is_first_login","1");//保存首次登录
                                    DialogUtils.showNewGiftDialog(context);//登录成功提示


                                } else {//非首次登录
                                    if (ResUtils.isForeground(context.getApplicationContext(), "com.renrodor.qrzbt.ui.MainActivity")) {
                                        RxBus.getInstance().send(new MainLoginUpDataEvent());
                                    }

                                }

                                // onFinish fires right after the profile request is sent, and
                                // fires again if that request succeeds.
                                loadMyUserInfo();
                                if (onLoginListener != null) onLoginListener.onFinish();
                            }
                        }
                    });
        }


        /**
         * 获取用户信息
         */
        protected void loadMyUserInfo() {

            OkGo.<RootResponse<UserInfo>>post(ConstValue.MY_INFO)
                    .execute(new JsonCallback<RootResponse<UserInfo>>() {

                        @Override
                        public void onSuccess(Response<RootResponse<UserInfo>> response) {
                            // The profile is kept in Constants.userInfo and also saved as JSON
                            // under dyt_user_info for later reads.
                            Constants.userInfo = response.body().data;
                            SPUtils.putString("dyt_user_info", new Gson().toJson(Constants.userInfo));//保存用户信息Json到本地
                            EventBus.getDefault().post(new LoginSuccessEvent());

                            // On the WeChat path the dialog is already closed; this dismissal
                            // matters when the profile load follows another path.
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            // npc_step_reward equal to 1 shows NewGiftDialog, independent of the
                            // first-login check in getUserInfo.
                            if(Constants.userInfo.npc_step_reward==1){//有领取新人礼包奖励
                                DialogUtils.showNewGiftDialog(context);//登录成功提示
                            }

                            if (onLoginListener != null) onLoginListener.onFinish();
                        }

                        @Override
                        public void onError(Response<RootResponse<UserInfo>> response) {
                            // The call to super keeps JsonCallback's default error handling before
                            // the listener is told.
                            super.onError(response);
                            if (onLoginListener != null) onLoginListener.onError();

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }


        private void initReceiver() {

            // The receiver unregisters itself on the first WeChat result whatever the status, so
            // each create handles at most one result.
            receiver = new LoginBroadcastReceiver() {
                @Override
                protected void onReceiveWeChatResult(LoginStatus status, ThirdUserBean userInfo) {
                    if (receiver != null) {
                        receiver.unregisterReceiver(context);
                    }
                    // Complete continues to the server login; Cancel and Error only notify the
                    // listener.
                    switch (status) {
                        //登录成功
                        case Complete:
                            //获取微信用户信息
                            getUserInfo(userInfo);

                            break;
                        //登录取消
                        case Cancel:
                            if (onLoginListener != null) onLoginListener.onCancel();
                            break;
                        //登录错误
                        case Error:
                            if (onLoginListener != null) onLoginListener.onError();
                            break;
                    }
                }

                @Override
                protected void onReceiveQQResult(LoginStatus status, ThirdUserBean userInfo) {

                }
            };
        }
    }
}
