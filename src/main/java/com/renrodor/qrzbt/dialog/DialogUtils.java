/*
 * Static entry points that build and show the app's dialogs for an Activity. Every wrapper except
 * createProgressDialog sets up the dialog's Builder, then creates and shows it only while the
 * activity is not finishing, so callers can fire them during teardown without opening a window on
 * a closing activity. createProgressDialog builds and returns a loading dialog without showing it,
 * and leaves show and dismiss to the caller.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ScratchCardContent;

public class DialogUtils {






    //加载Dialog
    public static Dialog createProgressDialog(Context context, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        // The loading dialog uses the dialog_style_no_dim theme, and its behaviour on back and
        // outside taps comes from the two flags.
        Dialog dialog = new Dialog(context, R.style.dialog_style_no_dim);
        dialog.setContentView(R.layout.custom_dialog_loading);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        TextView tv = dialog.findViewById(R.id.custom_dialog_loading_tv_msg);
        // The message is set even when empty. The view is made visible only for non-empty text;
        // otherwise it keeps the visibility given by the layout.
        tv.setText(message);
        if (!TextUtils.isEmpty(message)) {
            tv.setVisibility(View.VISIBLE);
        }
        return dialog;
    }



    //礼包弹窗显示
    public static void showGiftPackOpenedDialog(AppCompatActivity context, ScratchCardContent task,String ad_video,String full_banner,int adv_platform,OnconfirmListener listener) {
        ScratchCardGiftPackOpenedDialog.Builder builder = new ScratchCardGiftPackOpenedDialog.Builder(context);
        // Each setter returns the builder, which lets the whole setup run as one chain.
        builder.setListener(listener).setTask(task).setAd_video(ad_video).setFull_banner(full_banner).setAdv_platform(adv_platform);

        // The check comes before create, so no layout is inflated for a finishing activity.
        if (!context.isFinishing()) {
            builder.create().show();
        }
    }


    //红包雨提示
    public static void showHBYTimeHintDialog(Activity context,long time) {
        HBYTimeHintDialog.Builder builder = new HBYTimeHintDialog.Builder(context);
        // The time is the countdown length in milliseconds; HBYTimeHintDialog subtracts 1000 on
        // each tick.
        builder.setTime(time);

        if (!context.isFinishing()) {
            builder.create().show();
        }
    }

    //刮刮卡领子弹窗显示
    public static void showScratchCardLingZiDialog(Activity context,String ad_id, final DialogInterface.OnDismissListener listener) {
        ScratchCardLingZiDialog.Builder builder = new ScratchCardLingZiDialog.Builder(context);
                builder.setAdId(ad_id);

        if (!context.isFinishing()) {
            ScratchCardLingZiDialog dialog = builder.create();
                // The listener is attached only when non-null, and before show, so it sees the
                // dismissal.
                if (listener != null) {
                    dialog.setOnDismissListener(listener);
                }
                dialog.show();
        }
    }




    //登录
    public static void showLoginDialog(Activity context, OnLoginListener onLoginListener) {
        LoginDialog.Builder builder = new LoginDialog.Builder(context);
        // setOnLoginListener returns void, so it cannot be chained like the other builders.
        builder.setOnLoginListener(onLoginListener);

        if (!context.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * NewGiftDialog.Builder takes only the activity, so there is nothing to configure.
     */
    public static void showNewGiftDialog(Activity context) {
        NewGiftDialog.Builder builder = new NewGiftDialog.Builder(context);

        if (!context.isFinishing()) {
            builder.create().show();
        }
    }
    public static void showNewGiftOpenDialog(Activity context) {
        NewGiftOpenDialog.Builder builder = new NewGiftOpenDialog.Builder(context);

        if (!context.isFinishing()) {
            builder.create().show();
        }
    }


    /**
     * 手机登录
     */
    public static void showPhoneLoginDialog(Activity context, OnconfirmListener listener) {
        PhoneLoginDialog.Builder builder = new PhoneLoginDialog.Builder(context);
        builder.setListener(listener);
        if (!context.isFinishing()) {
            builder.create().show();
        }
    }


    /**
     * The listener runs after the user taps agree in the authorization dialog.
     */
    public static void showAuthorDialog(Activity context, OnconfirmListener listener) {
        AuthorDialog.Builder builder = new AuthorDialog.Builder(context);
        builder.setListener(listener);
        if (!context.isFinishing()) {
            builder.create().show();
        }
    }


}
