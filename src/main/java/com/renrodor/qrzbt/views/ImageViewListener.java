package com.renrodor.qrzbt.views;

import android.view.View;

/**
 * Reports a view's displayed size after layout has processed it.
 */
public interface ImageViewListener {
    /**
     * 接受从布局变化到view回调的监听接口
     *
     * @param view            被布局的view
     * @param displayedWidth  处理之后的宽度
     * @param displayedHeight 处理之后的高度
     */
    void onImageViewChanged(View view, int displayedWidth, int displayedHeight);
}
