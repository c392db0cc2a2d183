/*
 * Builds a non-cancelable reward dialog that shows the task's step bonus, may fill an ad text
 * line, and closes through its OK label. The setters only store values that create reads once. The
 * listener, if set, runs after the dialog is dismissed.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.util.Constants;

/**
 * 神秘礼包打开后的奖励弹窗
 */
public class ScratchCardGiftPackOpenedDialog extends Dialog {

    private ScratchCardGiftPackOpenedDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final AppCompatActivity context;
        private OnconfirmListener listener;
        private ScratchCardContent task;
        private String ad_video;
        private String full_banner;
        /**
         * Defaults to the CSJ constant. Unless a caller sets the GDT constant, create loads the ad
         * text whenever full_banner is set.
         */
        private int adv_platform = Constants.ADV_PLATFORM_CSJ;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        public Builder setListener(OnconfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTask(ScratchCardContent task) {
            this.task = task;
            return this;
        }

        public Builder setAd_video(String ad_video) {
            this.ad_video = ad_video;
            return this;
        }

        public Builder setFull_banner(String full_banner) {
            this.full_banner = full_banner;
            return this;
        }

        public Builder setAdv_platform(int adv_platform) {
            this.adv_platform = adv_platform;
            return this;
        }

        public ScratchCardGiftPackOpenedDialog create() {
            final ScratchCardGiftPackOpenedDialog dialog = new ScratchCardGiftPackOpenedDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_card_gift_pack_opened, null);
            dialog.setContentView(layout);
            TextView tvStep = layout.findViewById(R.id.tv_gift_step);
            // A missing task shows +0 instead of throwing. Otherwise the task's secret_step value
            // is used, so 50 gives +50 followed by the format's suffix.
            tvStep.setText(String.format("+%s步", task == null ? 0 : task.secret_step));
            // 广点通(2)的浮层广告由页面自己展示，这里只展示穿山甲的信息流
            if (adv_platform != Constants.ADV_PLATFORM_GDT && full_banner != null) {
                // Reuses the package-private loader from ScratchCardLingZiDialog. The view stays
                // as inflated until an ad arrives, and a load error leaves it untouched.
                ScratchCardLingZiDialog.loadAdText(context, full_banner, layout.findViewById(R.id.tv_gift_ad));
            }
            layout.findViewById(R.id.tv_gift_ok).setOnClickListener(v -> {
                // Dismiss comes before confirm, so the listener runs with the dialog already
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
