/*
 * Shows a gift-pack image dialog and sets no click handlers, so closing it is left to the caller.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.databinding.DialogScratchCardGiftPacksBinding;
import com.renrodor.qrzbt.util.AnimUtils;

/**
 * 礼包弹窗：礼包图跳动，由调用方定时关闭
 */
public class ScratchCardGiftPacksDialog extends Dialog {
    private final DialogScratchCardGiftPacksBinding binding;

    public ScratchCardGiftPacksDialog(Context context) {
        super(context, R.style.Dialog);
        binding = DialogScratchCardGiftPacksBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart rather than the constructor, so the animation restarts each time the
        // dialog is shown again.
        AnimUtils.zoomAnim(binding.imgGiftPack, 0);
    }
}
