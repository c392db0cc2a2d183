/*
 * Serializable description of one scratch card: per-step amounts as strings, counts, theme number
 * and platform codes. It also has helpers that turn the prize amount into title text for display.
 */
package com.renrodor.qrzbt.bean;

import android.text.Html;

import java.io.Serializable;
import java.util.Locale;

public class ScratchCardContent implements Serializable {
    private static final long serialVersionUID = -3867131630204254967L;
    public static String leftFormat = "刮中<font color=#ffe63b>6</font>个";
    public static String rightFormat = "奖<font color=#ffe63b>￥%s</font>现金";

    public int id;
    public int scratch_same_count;
    public String one_step;
    public String two_step;
    public String three_step;
    public String four_step;
    public String five_step;
    public String six_money;
    public int secret_step;
    public int adv_platform;
    public int scratch_type;
    public int reward_step;
    public int theme;

    /**
     * Builds a fixed sample card that uses theme 8 and a six-match prize of 250.
     */
    public static ScratchCardContent mockObj() {
        ScratchCardContent instance = new ScratchCardContent();
        instance.id = 10086;
        instance.scratch_same_count = 2;
        instance.one_step = "10";
        instance.two_step = "20";
        instance.three_step = "50";
        instance.four_step = "80";
        instance.five_step = "200";
        instance.six_money = "250";
        instance.reward_step = 100;
        instance.secret_step = 200;
        instance.theme = 8;
        return instance;
    }

    /**
     * A char plus a String concatenates, so "250" becomes ￥250, and a null amount gives ￥null.
     */
    public String getSix_money() {
        return '￥' + six_money;
    }

    public CharSequence getBigTitleLeftText() {
        return Html.fromHtml(leftFormat);
    }

    /**
     * Html.fromHtml turns the filled template into styled text with the amount colored; the left
     * title is a fixed string with no placeholder.
     */
    public CharSequence getBigTitleRightText() {
        return Html.fromHtml(String.format(Locale.CHINA, rightFormat, six_money));
    }

}
