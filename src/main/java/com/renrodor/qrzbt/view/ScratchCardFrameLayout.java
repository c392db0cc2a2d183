/*
 * Lays a scratch-off cover over the child views: after the children draw, the cover is painted
 * into an offscreen bitmap the size of the view, and the finger path (plus an optional full-size
 * rectangle) is drawn over it with CLEAR to punch transparent holes before the bitmap goes on
 * screen. Touch events grow the path, and each lift starts a background task that copies the
 * cache, measures its transparent share and reports it to the listener on the UI thread. A share
 * of exactly 1.0 counts as revealed, which stops both cover drawing and scratching. onSizeChanged
 * must run before dispatchDraw, clear or reset, because it creates the cache bitmap and canvas.
 */
package com.renrodor.qrzbt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.util.BitmapUtils;
import com.renrodor.qrzbt.util.DensityUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class ScratchCardFrameLayout extends FrameLayout {

    private Paint pathPaint;
    private Paint rectPaint;
    private Bitmap coverBitmap;
    private RectF rectBitmap = new RectF();
    private Path mLinePath;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float pointerX, pointerY;
    /**
     * The source rect spans the whole cover bitmap and the destination spans the whole view, so
     * the cover is stretched to fill the view whatever its own size.
     */
    private Rect maskSrcRect = new Rect();
    private Rect maskDesRect = new Rect();
    /**
     * Holds the last fraction reported by the background check, or 1.0 after setRevealed;
     * isRevealed compares it with 1.0 exactly.
     */
    private float mRevealPercent;
    private IRevealListener mRevealListener;
    //正在运行的检查线程数
    private AtomicInteger mThreadCount = new AtomicInteger(0);
    /**
     * Holds the most recently started check so that onDetachedFromWindow can cancel it.
     */
    private AsyncTask asyncTask;

    public interface IRevealListener {
        void onRevealed(@NonNull ScratchCardFrameLayout layout);

        void onRevealPercentChangedListener(@NonNull ScratchCardFrameLayout layout, float percent);
    }

    public ScratchCardFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScratchCardFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ScratchCardFrameLayout, 0, 0);
        //第0个属性: 覆盖图片
        final int resId = a.getResourceId(R.styleable.ScratchCardFrameLayout_scratchCoverImage, 0);
        if (resId != 0) {
            try {
                coverBitmap = BitmapFactory.decodeResource(getResources(), resId);
            } catch (OutOfMemoryError e) {
                System.out.println(e.toString());
            }
        }

        //第1个属性: 覆盖颜色
        int backgroundColor = a.getColor(R.styleable.ScratchCardFrameLayout_scratchCoverTint, Color.GRAY);

        // Covers both a missing attribute and a decode that threw OutOfMemoryError; the 100x100
        // solid bitmap is stretched to the view like an image would be.
        if (coverBitmap == null) {
            //未设置图片时,用背景色填充
            coverBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            coverBitmap.eraseColor(backgroundColor);
        }
        maskSrcRect.set(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());

        a.recycle();

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(Color.BLACK);
        pathPaint.setStyle(Paint.Style.STROKE);//描边
        pathPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 50));
        pathPaint.setStrokeCap(Paint.Cap.ROUND); //定义线型
        pathPaint.setStrokeJoin(Paint.Join.ROUND); //定义线接处的样式
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//CLEAR模式,画过的地方变透明
        // The copy keeps the CLEAR xfermode but fills instead of stroking, so drawing rectBitmap
        // with it wipes that whole area; clear() uses it to remove the entire cover.
        rectPaint = new Paint(pathPaint);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setStrokeWidth(1F);
        mLinePath = new Path();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (asyncTask != null)
            asyncTask.cancel(true);
        coverBitmap = null;
        cacheBitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRevealed()) {
            return super.onTouchEvent(event);
        }
        // Keeps a scrolling parent from taking over the gesture while the user is scratching.
        requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointerX = event.getX();
                pointerY = event.getY();
                // moveTo starts a new subpath without discarding earlier strokes, so every redraw
                // clears all previous scratches as well.
                mLinePath.moveTo(pointerX, pointerY);
                break;
            case MotionEvent.ACTION_MOVE:
                mLinePath.lineTo(event.getX(), event.getY());
                pointerX = event.getX();
                pointerY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                checkRevealed();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isRevealed())
            return;
        // Each frame first repaints the full cover, then reapplies the whole path and rectangle,
        // so the cache always matches every stroke so far; the cover is skipped once detach has
        // nulled it.
        if (coverBitmap != null && !coverBitmap.isRecycled())
            cacheCanvas.drawBitmap(coverBitmap, maskSrcRect, maskDesRect, null);
        cacheCanvas.drawPath(mLinePath, pathPaint);
        // rectBitmap stays empty, and so clears nothing, until clear() sizes it to the cache.
        cacheCanvas.drawRect(rectBitmap, rectPaint);
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskDesRect.set(0, 0, w, h);
        if (cacheBitmap != null && !cacheBitmap.isRecycled())
            cacheBitmap.recycle();
        // A resize throws away the old pixels, but the next dispatchDraw rebuilds the cover and
        // all strokes from mLinePath.
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setRevealListener(IRevealListener listener) {
        mRevealListener = listener;
    }

    public void clear() {
        // Requires onSizeChanged to have created cacheBitmap; the percentage check runs in the
        // background only if a listener is set.
        rectBitmap.set(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
        invalidate();
        checkRevealed();
    }

    public boolean isRevealed() {
        return mRevealPercent == 1.0f;
    }

    public void setRevealed() {
        // Only sets the flag; it neither redraws nor calls the listener.
        mRevealPercent = 1.0f;
    }

    public void reset() {
        mRevealPercent = 0.0f;
        mLinePath.reset();
        rectBitmap.setEmpty();
        // The white fill is overwritten by the cover on the next dispatchDraw, triggered by
        // invalidate.
        cacheBitmap.eraseColor(Color.WHITE);
        invalidate();
    }

    /**
     * 检查显示效果
     */
    @SuppressLint({"StaticFieldLeak", "NewApi"})
    private void checkRevealed() {
        if (isRevealed())
            return;
        // Without a listener no percentage is computed, so scratching alone never makes isRevealed
        // true.
        if (mRevealListener == null)
            return;
        // A lift is ignored while two or more checks are counted, e.g. with two tasks pending the
        // third lift starts nothing.
        if (mThreadCount.get() > 1)
            return;
        mThreadCount.incrementAndGet();
        asyncTask = new AsyncTask<Bitmap, Void, Float>() {
            @Override
            protected Float doInBackground(Bitmap... bitmaps) {
                try {
                    // The counter is decremented in finally, so it also drops when the task
                    // returns early after being cancelled.
                    SystemClock.sleep(60);
                    if (isCancelled())
                        return 0f;
                    // Works on a copy of the cache, which the UI thread keeps drawing into, and
                    // recycles that copy once counted.
                    Bitmap bitmap = Bitmap.createBitmap(bitmaps[0]);
                    float percent = BitmapUtils.getTransparentPixelPercent(bitmap);
                    bitmap.recycle();
                    return percent;
                } finally {
                    mThreadCount.decrementAndGet();
                }
            }

            @Override
            public void onPostExecute(@NonNull Float percent) {
                // A result arriving after setRevealed or an earlier reveal is discarded so the
                // listener is not called again.
                if (isRevealed())
                    return;
                float oldPercent = mRevealPercent;
                mRevealPercent = percent;
                // For example, going from 0.8 to 1.0 fires the percentage callback and then
                // onRevealed; a repeated 0.8 fires neither.
                if (oldPercent != percent)
                    mRevealListener.onRevealPercentChangedListener(ScratchCardFrameLayout.this, percent);
                //两个都要判断,不可合一
                if (isRevealed())
                    mRevealListener.onRevealed(ScratchCardFrameLayout.this);
            }
        }.execute(cacheBitmap);
    }

}
