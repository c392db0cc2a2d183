/*
 * Builds a non-cancelable phone-number login dialog that makes two server calls. Tapping the
 * get-code label posts the phone number to PHONE_CODE. On success it starts a one-second countdown
 * on that label, driven by the Builder's handler and seconds field. Tapping the login label posts
 * phone and code to PHONE_LOGIN. Success stores the login flag and token through SPUtils,
 * dismisses the dialog and then calls the listener. Dismissing the dialog clears the handler, so
 * no countdown tick outlives it.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.support.ConstValue;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.ToastUtils;

import java.util.Map;

/**
 * 手机号登录
 */
public class PhoneLoginDialog extends Dialog {

    private PhoneLoginDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Activity context;
        private OnconfirmListener listener;
        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds the Builder. Because countDown touches views through it, that must be the main
         * thread.
         */
        private final Handler handler = new Handler();
        /**
         * Seconds left in the countdown; set on a successful code request and lowered by one on
         * each countDown tick.
         */
        private int seconds;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setListener(OnconfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public PhoneLoginDialog create() {
            final PhoneLoginDialog dialog = new PhoneLoginDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_phone_login, null);
            dialog.setContentView(layout);
            EditText etPhone = layout.findViewById(R.id.et_phone);
            EditText etCode = layout.findViewById(R.id.et_code);
            TextView tvGetCode = layout.findViewById(R.id.tv_get_code);

            tvGetCode.setOnClickListener(v -> {
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send another code while one
                // is pending or counting down. Only onError or the end of countDown enables it
                // again.
                tvGetCode.setEnabled(false);
                OkGo.<RootResponse<Object>>post(ConstValue.PHONE_CODE)
                        .params("phone", phone)
                        .execute(new JsonCallback<RootResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<RootResponse<Object>> response) {
                                ToastUtils.showShort("验证码已发送");
                                // Converts the millisecond constant to whole seconds. For example,
                                // 60000 gives 60, so the label counts from 60s down to 1s before
                                // resetting.
                                seconds = Constants.VerifyCodeTime / 1000;
                                countDown(tvGetCode);
                            }

                            @Override
                            public void onError(Response<RootResponse<Object>> response) {
                                // Re-enables the label so the user can ask for a code again after
                                // a failed request.
                                super.onError(response);
                                tvGetCode.setEnabled(true);
                                showError(response);
                            }
                        });
            });

            layout.findViewById(R.id.tv_phone_login).setOnClickListener(v -> {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                OkGo.<RootResponse<Map<String, String>>>post(ConstValue.PHONE_LOGIN)
                        .params("phone", phone)
                        .params("code", code)
                        .execute(new JsonCallback<RootResponse<Map<String, String>>>() {
                            @Override
                            public void onSuccess(Response<RootResponse<Map<String, String>>> response) {
                                // 与微信登录一样保存登录状态和token
                                SPUtils.putBoolean(Constants.LOGIN, true);
                                // Stored before dismiss and the listener call, so the listener
                                // already sees the saved token and login flag.
                                SPUtils.putString(Constants.SERVICE_TOKEN, response.body().data.get("token"));
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.confirm();
                                }
                            }

                            @Override
                            public void onError(Response<RootResponse<Map<String, String>>> response) {
                                super.onError(response);
                                showError(response);
                            }
                        });
            });

            layout.findViewById(R.id.tv_phone_close).setOnClickListener(v -> dialog.dismiss());
            // Removes every pending countdown tick. Without it, a tick queued after dismissal
            // would keep rewriting the label of a closed dialog.
            dialog.setOnDismissListener(d -> handler.removeCallbacksAndMessages(null));
            // Back presses and outside touches cannot close it, so the close label or a successful
            // login are the only ways out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * 每秒刷新一次剩余秒数，到0后恢复“获取验证码”
         */
        private void countDown(TextView tvGetCode) {
            // Stop case: restores the label text, makes it tappable again and posts nothing
            // further, so the chain of ticks ends here.
            if (seconds <= 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                return;
            }
            // Shows the current value before lowering it. Starting from 3, the label reads 3s, 2s
            // and 1s on successive ticks, and the fourth tick reaches the stop case about three
            // seconds after the first.
            tvGetCode.setText(String.format("%ss", seconds));
            seconds--;
            handler.postDelayed(() -> countDown(tvGetCode), 1000);
        }

        private void showError(Response<?> response) {
            Throwable e = response.getException();
            // Falls back to the net_error string when there is no exception or it has no message.
            ToastUtils.showShort(e != null && e.getMessage() != null ? e.getMessage() : context.getString(R.string.net_error));
        }
    }
}
