/*
 * Serializable row model for the scratch card list; isAD switches a row to the native ad held in
 * ttNativeAd.
 */
package com.renrodor.qrzbt.bean;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.io.Serializable;
import java.util.Locale;

public class ItemScratchCardViewBean implements Serializable {
    private static final long serialVersionUID = -8013909514869315793L;
    public static final String format = "奖<font color=#ffe41a>￥%s</font>元现金";

    public int id;
    public int limitMax;
    public int limitRemain;
    public String text;
    public String imageUrl;
    public boolean isLimitFive;
    public boolean isLimitOne;
    public String faceValue;

    public boolean isAD;
    public TTNativeAd ttNativeAd;

    /**
     * Fills faceValue into the HTML-colored template, so a faceValue of 5 yields ￥5 inside the
     * colored font tag.
     */
    public String getText() {
        return String.format(Locale.CHINA, format, faceValue);
    }
}
