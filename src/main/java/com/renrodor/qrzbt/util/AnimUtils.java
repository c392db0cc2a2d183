/*
 * Starts property animations on a View with ObjectAnimator and AnimatorSet: a vertical bob, two
 * scale pulses, a continuous spin and a short zoom. Each method builds its animators, starts them
 * and returns nothing, so callers get no handle here to stop them. The looping ones keep running
 * until the view's animators are cancelled elsewhere. Scale values are relative to the view's own
 * size, so the view's pivot decides where the scaling is centred.
 */
package com.renrodor.qrzbt.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimUtils {

    //漂浮动画
    @SuppressLint("WrongConstant")
    public static void floatAnim(View view, int offset) {
        List<Animator> animList = new ArrayList<>();
        // The keyframes -8, 8, -8 move the view 8 px up, then 8 px down, then back. Each 2000 ms
        // cycle ends where it began, so RESTART repeats it without a visible jump.
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(view, "translationY", -8, 8, -8);
        anim0.setDuration( 2000);//数值越大，动画速度越慢

        anim0.setRepeatCount(ObjectAnimator.INFINITE);
        anim0.setRepeatMode(ValueAnimator.RESTART);
        anim0.start();

        animList.add(anim0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animList);
        animatorSet.setStartDelay(offset);//延迟时间
        animatorSet.start();
    }
    //缩放动画
    @SuppressLint("WrongConstant")
    public static void scale(View view, int offset, long duration) {
        List<Animator> animList = new ArrayList<>();
        // Shrinks to 90% and back to full size within one duration, so looping with the default
        // RESTART mode shows a steady pulse with no jump.
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.9f,1);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.9f,1);
        animX.setDuration( duration);//数值越大，动画速度越慢

        animX.setRepeatCount(ObjectAnimator.INFINITE);
        // Linear timing keeps the pulse speed even. scaleX and scaleY share the same duration and
        // interpolator, so the view shrinks evenly on both axes.
        animX.setInterpolator(new LinearInterpolator());
        animX.start();

        animY.setDuration( duration);//数值越大，动画速度越慢

        animY.setRepeatCount(ObjectAnimator.INFINITE);

        animY.setInterpolator(new LinearInterpolator());
        animY.start();
        animList.add(animX);
        animList.add(animY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animList);
        animatorSet.setStartDelay(offset);//延迟时间
        animatorSet.start();
    }


    /**
     * Unlike the looping pulse above, this one runs a set number of times: count is the number of
     * extra repeats after the first pass. For example, count 2 gives three 1 to 0.75 to 1 pulses.
     * The listener, when given, is attached to the whole set, so it receives the set's callbacks.
     */
    public static void scale(View view, long time, int count, int startDelay, AnimatorListenerAdapter adapter){
        List<Animator> animList = new ArrayList<>();
        ObjectAnimator anim0y = ObjectAnimator.ofFloat(view, "scaleY",
                1f, 0.75f, 1f);
        ObjectAnimator anim0x = ObjectAnimator.ofFloat(view, "scaleX",
                1f, 0.75f, 1f);
        anim0y.setRepeatCount(count);
        anim0y.setRepeatMode(ObjectAnimator.RESTART);
        anim0x.setRepeatCount(count);
        anim0x.setRepeatMode(ObjectAnimator.RESTART);
        animList.add(anim0y);
        animList.add(anim0x);
        AnimatorSet animatorSet = new AnimatorSet();
        // An interpolator and duration set on an AnimatorSet are applied to both child animators
        // and override their own, so time is the length of one pass on each axis.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);
        animatorSet.playTogether(animList);
        animatorSet.setStartDelay(startDelay);
        if (adapter!=null){
            animatorSet.addListener(adapter);
        }
        animatorSet.start();
    }

    //旋转动画
    @SuppressLint("WrongConstant")
    public static void rotate(View view, long time) {
        // One full turn every time ms, linear and infinite, so the spin speed stays constant
        // across the wrap from 360 back to 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        anim.setDuration(time);//数值越大，动画速度越慢
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    //缩放动画
    @SuppressLint("WrongConstant")
    public static void zoomAnim(View view, int offset) {
        AnimatorSet zoomOut = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.05f,1);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.05f,1);
        // One repeat means each axis runs 1 to 1.05 to 1 twice. The 500 ms duration set on the set
        // applies to each pass.
        animX.setRepeatCount(1);
        animY.setRepeatCount(1);
        zoomOut.setDuration(500);
        zoomOut.play(animX).with(animY);
        zoomOut.start();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(zoomOut);//一起开始
        animatorSet.setStartDelay(offset);//延迟时间
        animatorSet.start();
    }



}
