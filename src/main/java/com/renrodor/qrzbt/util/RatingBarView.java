/*
 * Custom view that draws five evenly spaced dots, coloring the first selectedCount of them as
 * selected. setSelectedCount clamps the value and triggers a redraw.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 5个圆点的评分条，前 selectedCount 个为选中色
 */
public class RatingBarView extends View {
    private static final int COUNT = 5;
    private static final int COLOR_SELECTED = 0xFFFFB300;
    private static final int COLOR_NORMAL = 0xFFD6D6D6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markSize;
    private int selectedCount;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        markSize = DensityUtil.dip2px(context, 20);
    }

    public void setSelectedCount(int count) {
        // Clamped to the range 0 to 5, so 7 becomes 5 and -2 becomes 0.
        selectedCount = Math.max(0, Math.min(COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for nine mark sizes of width, five dots and four gaps, and one mark size of height,
        // letting resolveSize apply the parent's limits.
        setMeasuredDimension(resolveSize(markSize * (COUNT * 2 - 1), widthMeasureSpec),
                resolveSize(markSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        // Each dot gets an equal cell of the actual width. A 540 by 60 px view gives 108 px cells,
        // radius 24, and centers at 54, 162, 270 and onward.
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < selectedCount ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
