/*
 * Builds a non-cancelable authorization dialog. The Builder holds the host activity and an
 * optional confirm listener. create inflates the layout, wires four text views and returns the
 * dialog without showing it. Declining only shows a centered toast and leaves the dialog open, the
 * two agreement links open web pages, and agreeing dismisses the dialog and then calls the
 * listener.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.ui.WebNoNetActivity;
import com.renrodor.qrzbt.util.ToastUtils;

import java.util.Objects;

/**
 * 授权登录
 */
public class AuthorDialog extends Dialog {
    public AuthorDialog(Context context) {
        super(context);
    }

    /**
     * The themed constructor is private, so the styled dialog can only be built through the
     * Builder.
     */
    private AuthorDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private final Activity context;


        private OnconfirmListener listener;

        public Builder(Activity context) {
            this.context = context;
        }



        /**
         * Returns the builder for chaining; a null listener is allowed and is simply skipped on
         * agree.
         */
        public Builder setListener(OnconfirmListener listener) {
            this.listener = listener;

            return this;
        }

        public AuthorDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AuthorDialog dialog = new AuthorDialog(context,
                    R.style.Dialog);
            // The layout is inflated with no parent, so the LayoutParams passed to addContentView
            // set its size: full width, wrapped height.
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.dialog_author, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            // findViewById on the dialog finds these views because addContentView has already
            // attached the layout.
            TextView fwxy = dialog.findViewById(R.id.tv_fw_xy);
            TextView ysxy = dialog.findViewById(R.id.tv_ys_xy);

            TextView dis = dialog.findViewById(R.id.tv_dis);
            TextView agree = dialog.findViewById(R.id.tv_agree);

            dis.setOnClickListener(v -> {
                ToastUtils.showShort("请您同意授权，否则将无法使用示例APP功能");
                ToastUtils.setGravity(Gravity.CENTER,0,0);
            });


            fwxy.setOnClickListener(v -> WebNoNetActivity.go(context,"https://m.shop.example/article/agreement.html","使用协议"));

            ysxy.setOnClickListener(v -> WebNoNetActivity.go(context,"https://m.shop.example/article/privacy.html","隐私政策"));


            agree.setOnClickListener(v -> {
                // The dismiss is skipped once the activity is finishing, but the listener below
                // still runs.
                if (!context.isFinishing()) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    listener.confirm();
                }

            });


            dialog.setContentView(layout);
            // Back and outside taps cannot close the dialog, so the agree button is the only
            // control here that dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }


    }

}
