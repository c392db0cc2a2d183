/*
 * Shows a countdown hint that ticks down once per second on a Handler and closes itself at zero.
 * The Builder keeps the remaining time in milliseconds in its own field. create formats that time
 * with TimeUtils.length2time, and a self-reposting Runnable then lowers it by 1000 each second and
 * refreshes the text. The dismiss listener removes every pending callback, so the countdown stops
 * whether the dialog closes by timeout or by the ok button.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.NetUtil;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TimeUtils;
import com.renrodor.qrzbt.util.ToastUtils;

import java.util.Objects;

/**
 *  红包雨提示
 */
public class HBYTimeHintDialog extends Dialog {
    public HBYTimeHintDialog(Context context) {
        super(context);
    }

    private HBYTimeHintDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private final Activity context;
        private Handler handler;
        /**
         * Remaining milliseconds. The Runnable changes this field, so a second create from the
         * same builder starts from whatever value is left.
         */
        private long time;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }


        public HBYTimeHintDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final HBYTimeHintDialog dialog = new HBYTimeHintDialog(context,
                    R.style.Dialog);
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.dialog_hby_time_hint, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            final TextView tvTime = dialog.findViewById(R.id.time);

            Button ok = dialog.findViewById(R.id.ok);

            // The starting value is shown at once; the first tick comes one second later.
            tvTime.setText(TimeUtils.length2time(time));

            // count down once per second, closing the dialog when time runs out
            handler = new Handler();
            // Example: time 2500 shows at once, becomes 1500 after 1 s and 500 after 2 s, and
            // after 3 s is -500, so the dialog closes. The no-argument Handler binds to the
            // calling thread's looper, so create must run on a looper thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    time = time - 1000;
                    // Using <= 0 also covers a starting time of zero or less: the first tick
                    // closes the dialog after one second.
                    if (time <= 0) {
                        dialog.dismiss();
                    } else {
                        tvTime.setText(TimeUtils.length2time(time));
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);

            ok.setOnClickListener(v -> {
                // The dialog is dismissed first, so the dismiss listener stops the countdown even
                // when the network check returns early.
                dialog.dismiss();

                // A value of -1 from NetUtil.getNetWorkState is treated as no network.
                if (NetUtil.getNetWorkState(context) == -1) {
                    ToastUtils.showShort("无网络，请检查网络设置");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    return;
                }

                if (SPUtils.getInt("control_advert", 0) != 0) {
                    int isAppStore = Constants.is_app_store;
                }
            });

            dialog.setContentView(layout);

            // removeCallbacksAndMessages(null) clears every pending post on this handler,
            // including the countdown Runnable.
            dialog.setOnDismissListener(dialog1 -> {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            });

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
