/*
 * Builds a non-cancelable gift dialog from the dialog_new_gift_open layout with the R.style.Dialog
 * theme. Builder.create inflates the layout, wires both the tv_get text and the imgDetele image to
 * dismiss the dialog, and returns it unshown, so the caller must still call show().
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

import java.util.Objects;

public class NewGiftOpenDialog extends Dialog {

    public NewGiftOpenDialog(Context context) {
        super(context);
    }

    /**
     * Only Builder.create uses this themed constructor; the public one above gives the default
     * theme.
     */
    private NewGiftOpenDialog(Context context, int theme) {super(context, theme);}

    public static class Builder {

        private final Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        public NewGiftOpenDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //自定义dialog
            final NewGiftOpenDialog dialog = new NewGiftOpenDialog(context, R.style.Dialog);
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.dialog_new_gift_open, null);
            // The layout is attached before the findViewById calls below, which search the
            // dialog's window and find nothing until a layout is there.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_get = dialog.findViewById(R.id.tv_get);
            tv_get.setOnClickListener(v -> dialog.dismiss());
            ImageView imgDetele = dialog.findViewById(R.id.imgDetele);
            imgDetele.setOnClickListener(v-> dialog.dismiss());
            dialog.setContentView(layout);
            // With both flags off, back presses and outside taps leave the dialog open, so the two
            // dismiss listeners above are how it closes.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
