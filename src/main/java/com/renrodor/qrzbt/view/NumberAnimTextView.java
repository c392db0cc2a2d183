/*
 * TextView that counts from one integer to another. setNumberString parses both strings, cancels
 * any count still running, shows the start value, then animates the text through each intermediate
 * integer over the set duration (1000 ms unless changed).
 */
package com.renrodor.qrzbt.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 from 递增到 to 的TextView
 */
@SuppressLint("AppCompatCustomView")
public class NumberAnimTextView extends TextView {
    private long duration = 1000;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only counts started after this call; a running animator keeps its old duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(String from, String to) {
        if (animator != null) {
            animator.cancel();
        }
        // Integer.parseInt throws NumberFormatException for text that is not a plain int, such as
        // "1.5" or "1,000".
        animator = ValueAnimator.ofInt(Integer.parseInt(from), Integer.parseInt(to));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        setText(from);
        animator.start();
    }
}
