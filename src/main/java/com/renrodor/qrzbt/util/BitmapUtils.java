/*
 * Compares bitmaps pixel by pixel and measures transparency, each result being a fraction of the
 * total pixel count. Both methods copy all pixels into an int array with getPixels, so memory
 * grows with width times height. Both return 0 for a null bitmap.
 */
package com.renrodor.qrzbt.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pixel helpers that give ratios in the range 0 to 1.
 */
public class BitmapUtils {
    /**
     * 判断两张图片的相似程度，采用对比图片像素的方法：若完全相等时，返回1.0；若完全不相同时，返回0.0；若一半的像素点相同时，返回0.5；以此类推。
     */
    public static float compareEquivalance(Bitmap bmp1, Bitmap bmp2)
    {
        if (null == bmp1 || null == bmp2)
        {
            return 0.0f;
        }
        // Bitmaps of different sizes count as fully different; they are not scaled or cropped
        // first.
        if (bmp1.getWidth() != bmp2.getWidth() || bmp1.getHeight() != bmp2.getHeight())
        {
            return 0.0f;
        }

        // 取出每张图片每个像素点的颜色值并比较
        int width = bmp1.getWidth(), height = bmp1.getHeight();
        int[] array1 = new int[width * height];
        bmp1.getPixels(array1, 0, width, 0, 0, width, height);
        int[] array2 = new int[width * height];
        bmp2.getPixels(array2, 0, width, 0, 0, width, height);

        int length = array1.length;
        int size = 0;
        for (int i = 0; i < length; i++) {
            // Colours are compared as whole ARGB ints, so a one-unit change in any channel, alpha
            // included, makes the pixel count as different.
            if(array1[i] == array2[i]) {
                size++;
            }
        }

        // For example, 30 equal pixels out of 40 give 0.75.
        return  size / ((float) length);
    }

    /**
     * 获取图片中透明像素点占图中所有像素点的百分比，用来判断哪个图片透明程度最高。
     */
    public static float getTransparentPixelPercent(Bitmap bmp)
    {
        if (null == bmp)
        {
            return 0.0f;
        }

        int[] array = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(array, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        int size = 0;
        for (int i = 0, length = array.length; i < length; i++)
        {
            // Only alpha 0 counts; a pixel with alpha 1 is treated as not transparent.
            if (0 == Color.alpha(array[i]))
            {
                size++;
            }
        }
        // Share of fully transparent pixels, e.g. 250 out of 1000 gives 0.25.
        return size*1.0f/array.length;
    }
}
