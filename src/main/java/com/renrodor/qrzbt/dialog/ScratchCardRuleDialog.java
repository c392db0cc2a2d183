/*
 * Builds a rules dialog that its close label dismisses. Unlike the other dialog builders here, it
 * leaves the cancel settings at their defaults. Back presses, and outside touches depending on the
 * theme, may also close it.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renrodor.qrzbt.R;

/**
 * 刮刮卡活动规则
 */
public class ScratchCardRuleDialog extends Dialog {

    private ScratchCardRuleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ScratchCardRuleDialog create() {
            final ScratchCardRuleDialog dialog = new ScratchCardRuleDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_card_rule, null);
            dialog.setContentView(layout);
            layout.findViewById(R.id.tv_rule_close).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }
    }
}
