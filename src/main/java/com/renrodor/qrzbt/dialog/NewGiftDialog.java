/*
 * Builds a non-cancelable new-user gift dialog. Tapping the text view opens NewGiftOpenDialog,
 * posts a NewGiftEvent on EventBus and then dismisses this dialog. The close image only dismisses
 * the dialog.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.event.NewGiftEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 新人礼包框
 */
public class NewGiftDialog extends Dialog {
    public NewGiftDialog(Context context) {
        super(context);
    }

    private NewGiftDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private final Activity context;


        public Builder(Activity context) {
            this.context = context;
        }


        /**
         * Returns the dialog without showing it; DialogUtils.showNewGiftDialog shows it while the
         * activity is not finishing.
         */
        public NewGiftDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final NewGiftDialog dialog = new NewGiftDialog(context,
                    R.style.Dialog);
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.dialog_new_gift, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv=dialog.findViewById(R.id.tv);

            // The open dialog is shown and the event posted before this dialog is dismissed, so
            // the new dialog appears while this one is still up.
            tv.setOnClickListener(v -> {
                DialogUtils.showNewGiftOpenDialog(context);//拆开新人礼包
                EventBus.getDefault().post(new NewGiftEvent());

                dialog.dismiss();
            });

            ImageView imgDelete=dialog.findViewById(R.id.imgDelete);
            // Closing with this icon posts no event, so NewGiftEvent subscribers only hear about
            // the open path.
            imgDelete.setOnClickListener(v -> dialog.dismiss());

            dialog.setContentView(layout);
            // Back and outside taps are ignored, so the text view and the close icon are the only
            // ways to close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }


    }
}
