/*
 * Converts between dp and pixels using the display density, and sets a view's margins, given
 * either in pixels or in dp.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {
    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static ViewGroup.LayoutParams setViewMargin(Context context, View view, boolean isDp, int left, int right, int top, int bottom){
        if(view ==null){
            return null;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mParams = null;
        if (lp instanceof ViewGroup.MarginLayoutParams){
            mParams = (ViewGroup.MarginLayoutParams) lp;
        }else {
            // Layout params without margin support are copied into new MarginLayoutParams that
            // keep the width and height.
            mParams = new ViewGroup.MarginLayoutParams(lp);
        }

        if(isDp){
            left = dip2px(context,left);
            right = dip2px(context,right);
            top = dip2px(context,top);
            bottom = dip2px(context,bottom);
        }
        // setMargins takes left, top, right, bottom, which is a different order from this method's
        // parameters.
        mParams.setMargins(left,top,right,bottom);
        view.setLayoutParams(mParams);
        view.requestLayout();
        return mParams;
    }

}
