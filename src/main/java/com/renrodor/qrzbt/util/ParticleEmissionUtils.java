/*
 * Both effects build plain colored View particles, add them to the Activity's android.R.id.content
 * layout and animate them with ObjectAnimator. start attaches each view before starting its
 * animator and removes it in the end callback. RedEnvelopes staggers falling rectangles across the
 * screen, and Blast sends a ring of fading squares outward from one point. All randomness comes
 * from one shared Random.
 */
package com.renrodor.qrzbt.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * 粒子动画：红包雨、点击爆炸。粒子是加在Activity内容FrameLayout上的普通View（tag 为
 * "red_envelope" / "blast"），动画结束后移除。
 */
public class ParticleEmissionUtils {

    private static final int RED_ENVELOPE_COUNT = 30;
    private static final int BLAST_COUNT = 16;
    private static final int[] BLAST_COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF4CAF50};
    private static final Random random = new Random();

    /**
     * 红包雨：红包从屏幕顶部上方随机位置落到底部
     */
    public static void RedEnvelopes(Activity activity, int width, int height) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Envelope size follows the width: a width of 1080 gives 135 by 180 px. The max keeps it
        // at least 1 px, and the x range from 0 to width - w keeps each envelope fully on screen.
        int w = Math.max(width / 8, 1);
        int h = w * 4 / 3;
        for (int i = 0; i < RED_ENVELOPE_COUNT; i++) {
            View view = particle(activity, "red_envelope", 0xFFE53935, w, h);
            view.setX(random.nextInt(Math.max(width - w, 1)));
            // A whole number from -30 to 29; the envelope swings from -rotation to rotation while
            // it falls.
            float rotation = random.nextInt(60) - 30;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -h, height),
                    PropertyValuesHolder.ofFloat(View.ROTATION, -rotation, rotation));
            animator.setDuration(2500 + random.nextInt(1500));
            // Each envelope starts 150 ms after the previous one, so the 30th starts at 4350 ms
            // and runs for 2500 to 3999 ms.
            animator.setStartDelay(i * 150L);
            animator.setInterpolator(new AccelerateInterpolator(0.5f));
            // Set before start because the animator applies its first value only after the start
            // delay. Without it, delayed envelopes would sit at the top of the content until they
            // begin.
            view.setTranslationY(-h);
            start(content, view, animator);
        }
    }

    /**
     * 在 (x, y) 处炸开一圈小粒子并逐渐消失
     */
    public static void Blast(Activity activity, int x, int y, int screenWidth) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A screenWidth of 1080 gives 21 px squares that travel 90 to 180 px; the max keeps each
        // square at least 4 px.
        int size = Math.max(screenWidth / 50, 4);
        for (int i = 0; i < BLAST_COUNT; i++) {
            View view = particle(activity, "blast", BLAST_COLORS[i % BLAST_COLORS.length], size, size);
            float x0 = x - size / 2f;
            float y0 = y - size / 2f;
            view.setX(x0);
            view.setY(y0);
            // Spreads the 16 squares evenly, 22.5 degrees apart, while colors cycle so each of the
            // four appears four times.
            double angle = 2 * Math.PI * i / BLAST_COUNT;
            float distance = screenWidth / 6f * (0.5f + random.nextFloat() / 2);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.X, x0, x0 + (float) (Math.cos(angle) * distance)),
                    PropertyValuesHolder.ofFloat(View.Y, y0, y0 + (float) (Math.sin(angle) * distance)),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            animator.setDuration(600);
            animator.setInterpolator(new DecelerateInterpolator());
            start(content, view, animator);
        }
    }

    private static View particle(Activity activity, String tag, int color, int w, int h) {
        View view = new View(activity);
        view.setTag(tag);
        view.setBackgroundColor(color);
        view.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        return view;
    }

    private static void start(ViewGroup content, View view, ObjectAnimator animator) {
        content.addView(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.removeView(view);
            }
        });
        animator.start();
    }
}
