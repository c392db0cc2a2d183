/*
 * Custom view for a spot-the-difference picture: a base bitmap (SourceLayer) is scaled into the
 * view, and smaller difference bitmaps (DifferenceLayer) are scaled by the same ratios and placed
 * around their centre points. onSizeChanged derives bitmap-to-view ratios from the fill type; it
 * must run after setSourceLayer and addDifferenceLayer, through a layout pass or Refersh, before
 * anything is placed. onDraw loops a loading GIF, then paints the base, each layer whose type
 * matches this view's LayerType, and a circle over every tapped layer. onTouchEvent hit-tests
 * untapped layers against their scaled rectangles and reports new hits through the
 * DifferenceLayerOnClick listener.
 */
package com.renrodor.qrzbt.quickspot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.model.QuickspotModel;
import com.renrodor.qrzbt.ui.QuickspotActivity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FindDifferenceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set on the canvas in onDraw to turn on anti-aliasing and bitmap filtering for every bitmap
     * drawn after it.
     */
    private final PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Difference layers in insertion order; they are drawn and hit-tested in this order, and
     * duplicates are allowed.
     */
    private final List<DifferenceLayer> differenceLayerList = new ArrayList<>();
    private final List<QuickspotModel.DataBean.PicArrBean> dataList = new ArrayList<>();

    private SourceLayer sourceLayer;
    /**
     * Which difference layers this view paints; layers of the other type stay hidden but can still
     * be tapped and circled.
     */
    private LayerType layerType = LayerType.A;
    private FillType fillType = FillType.AUTO;
    private Bitmap clickIcon;
    private DifferenceLayerOnClick layerOnClick;
    /**
     * Looping loading animation; mMovieStart is the uptime of its first frame, with 0 meaning not
     * started yet.
     */
    private Movie mMovie;
    private long mMovieStart;

    public FindDifferenceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FindDifferenceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FindDifferenceView(Context context) {
        super(context);
        init();
    }


    /**
     * Lint is silenced because a mipmap id is opened below as a raw stream and decoded as a Movie.
     */
    @SuppressLint("ResourceType")
    private void init() {
        paint.setFilterBitmap(true);
        paint.setDither(true);
        clickIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.circle);
        // Forces a software layer for the whole view; the GIF frames are drawn with Movie onto
        // this view's canvas.
        setLayerType( View.LAYER_TYPE_SOFTWARE,null);
        InputStream loading = getResources().openRawResource(R.mipmap.loading);
        mMovie = Movie.decodeStream(loading);
        // The stream is only needed for decoding, so it is closed right away; a close failure is
        // only printed.
        try {
            loading.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ratios are bitmap size over view size, rounded half-up to one decimal, so a larger ratio
     * shrinks the drawing; e.g. a 1080x1920 source in a 540x900 view under AUTO gives 2.0 and 2.1
     * (2.133 rounded). HEIGHT uses the height ratio for both axes and WIDTH the width ratio,
     * keeping the aspect. w and h are divisors and must be non-zero, and a ratio that rounds to
     * 0.0 makes the later divisions throw ArithmeticException.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a source bitmap there is nothing to scale against, so difference layers stay
        // unmeasured.
        if (null == sourceLayer) {
            return;
        }

        BigDecimal widthRatio;
        BigDecimal heightRatio;
        if (fillType == FillType.HEIGHT) {
            widthRatio = new BigDecimal(sourceLayer.bitmapRect.height()).divide(new BigDecimal(h), 1, RoundingMode.HALF_UP);
            heightRatio = widthRatio;

        } else if (fillType == FillType.WIDTH) {
            widthRatio = new BigDecimal(sourceLayer.bitmapRect.width()).divide(new BigDecimal(w), 1, RoundingMode.HALF_UP);

            heightRatio = widthRatio;

        } else {
            widthRatio = new BigDecimal(sourceLayer.bitmapRect.width()).divide(new BigDecimal(w), 1, RoundingMode.HALF_UP);
            heightRatio = new BigDecimal(sourceLayer.bitmapRect.height()).divide(new BigDecimal(h), 1, RoundingMode.HALF_UP);
        }
        sourceLayer.onMeasure(w, h, widthRatio, heightRatio);
        // Difference layers reuse the source ratios so they stay aligned with the base picture.
        for (int i = 0, len = differenceLayerList.size(); i < len; ++i) {
            DifferenceLayer item = differenceLayerList.get(i);
            item.onMeasure(sourceLayer.viewportRect.width(), sourceLayer.viewportRect.height(), widthRatio, heightRatio);
        }
    }

    /**
     * Reruns the measurement with the current size and redraws, for changes made while the size
     * stays the same, since layout calls onSizeChanged only when the size changes. Before the
     * first layout both sizes are 0, which the divisions cannot take once a source is set.
     */
    public void Refersh(){
        int w=getWidth();
        int h=getHeight();
        onSizeChanged(w,h,w,h);
        invalidate();
    }

    /**
     * Drops all difference layers but keeps the source bitmap, and requests no redraw itself.
     */
    public void ListClear()
    {
        differenceLayerList.clear();
    }

    /**
     * The loading GIF is drawn first, centred, so the source bitmap covers it once present;
     * calling invalidate on every frame keeps the view redrawing continuously whenever a Movie was
     * decoded.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        long nowTime = SystemClock.uptimeMillis();
        if (mMovieStart == 0) { // first time
            mMovieStart = nowTime;
        }
        if (mMovie != null) {
            int dur = mMovie.duration();
            // A zero duration would make the modulo below divide by zero, so one second is used
            // instead.
            if (dur == 0) {
                dur = 1000;
            }
            // Example: with a 1200 ms GIF, 3500 ms after the first frame relTime is 1100, so
            // playback loops.
            int relTime = (int)((nowTime - mMovieStart) % dur);
            mMovie.setTime(relTime);
            mMovie.draw(canvas, getWidth() / 2 - mMovie.width() / 2,
                    getHeight() / 2 - mMovie.height() / 2);
            invalidate();
        }
        if (null == sourceLayer) {
            return;
        }
        // A recycled source ends drawing here, skipping the difference layers too.
        if (sourceLayer.isRecycled()) {
            return;
        }


        canvas.setDrawFilter(pfd);
        sourceLayer.onDraw(canvas);
        // Each layer decides from its own type whether to paint its bitmap; tapped layers get the
        // circle in any case.
        for (DifferenceLayer item : differenceLayerList) {
            item.onDraw(canvas, layerType, clickIcon, paint);
        }
    }

    /**
     * Overloads View.setLayerType(int, Paint) to choose which DifferenceLayer type this view
     * paints; it takes effect at the next draw.
     */
    public void setLayerType(LayerType layerType) {
        this.layerType = layerType;
    }

    /**
     * New ratios apply only when onSizeChanged runs again, so with an unchanged size Refersh is
     * needed.
     */
    public void setFillType(FillType value) {
        this.fillType = value;
        requestLayout();
    }

    public void setLayerOnClick(DifferenceLayerOnClick onClick) {
        this.layerOnClick = onClick;
    }

    /**
     * Null or recycled bitmaps are ignored, keeping any previous source; a new source has an empty
     * rectangle until onSizeChanged or Refersh measures it.
     */
    public void setSourceLayer(Bitmap bitmap, float bx, float by) {
        if (null == bitmap) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        sourceLayer = new SourceLayer(bitmap, bx, by);
    }

    /**
     * Null is ignored; the layer is placed only at the next onSizeChanged or Refersh, and a layer
     * object added to several views shares its rectangle and tapped state between them.
     */
    public void addDifferenceLayer(DifferenceLayer layer) {
        if (layer != null) {
            differenceLayerList.add(layer);
        }
    }


    /**
     * Every touch action, moves included, is tested against untapped layers; a hit stays tapped
     * and is skipped later, so each layer is reported at most once, and one touch can hit several
     * overlapping layers. The static activity flag is set and the listener called only when a
     * listener exists, and the event still goes to View's default handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        for (DifferenceLayer item : differenceLayerList) {
            if (item.isClick()) {
                continue;
            }
            // Touch coordinates are truncated to whole pixels.
            boolean result = item.click(new Point((int) evt.getX(), (int) evt.getY()));
            if (result) {
                if (layerOnClick != null) {
                	QuickspotActivity.isAnminState=true;
                    layerOnClick.onClick(this, item);
                }
                invalidate();
            }
        }

        return super.onTouchEvent(evt);
    }


    //图层绘制类型
    public enum LayerType {
        A, B
    }

    public interface DifferenceLayerOnClick {
        void onClick(View view, DifferenceLayer layer);
    }

    //整个图片的填充类型
    public enum FillType {
        HEIGHT, WIDTH, AUTO
    }


    /**
     * Inner class, so it reads the view's current fillType and paint; it holds the base bitmap and
     * its scaled target rectangle.
     */
    public class SourceLayer {
        private final Bitmap sourceBitmap;  // origin bitmap
        private final Rect bitmapRect;      // origin bitmap bounds
        private final Rect viewportRect = new Rect(); // view on viewport size
        private final PointF point;


        public SourceLayer(Bitmap bitmap, float bx, float by) {
            this.sourceBitmap = bitmap;
            this.bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.point = new PointF(bx, by);
        }

        /**
         * HEIGHT keeps the view height and scales the width, WIDTH is the reverse, and AUTO scales
         * both. Example: a 1000x800 bitmap in a 500x300 view under AUTO gives ratios 2.0 and 2.7,
         * so the rectangle is 500x296 (296.3 cut by intValue).
         */
        public void onMeasure(int w, int h, BigDecimal wr, BigDecimal hr) {
            int width, height;
            if (fillType == FillType.HEIGHT || fillType == FillType.AUTO) {
                width = new BigDecimal(bitmapRect.width()).divide(wr, 1, RoundingMode.HALF_UP).intValue();
            } else {
                width = w;
            }

            if (fillType == FillType.WIDTH || fillType == FillType.AUTO) {
                height = new BigDecimal(bitmapRect.height()).divide(hr, 1, RoundingMode.HALF_UP).intValue();
            } else {
                height = h;
            }

            // Drawing always starts at the view's top-left corner; leftover space stays empty.
            viewportRect.set(0, 0, width, height);
        }

        protected void onDraw(Canvas canvas) {
            if (null == sourceBitmap) {
                return;
            }
            if (sourceBitmap.isRecycled()) {
                return;
            }
            if (null == viewportRect) {
                return;
            }
            // Mapping bitmapRect onto viewportRect stretches the whole bitmap into the scaled
            // rectangle.
            canvas.drawBitmap(sourceBitmap, bitmapRect, viewportRect, paint);
        }

        public boolean isRecycled() {
            return sourceBitmap.isRecycled();
        }
    }

    /**
     * Static, so it can be built outside a view; its rectangle and tapped flag hold the values
     * from whichever view last measured or tested it.
     */
    public static class DifferenceLayer {
        private final Bitmap differenceBitmap;  // origin bitmap
        private final LayerType layerType;  //图层加载类型,
        private final Rect bitmapRect;      // origin bitmap bounds
        private final PointF point;
        private final Rect viewportRect = new Rect(); // view on viewport size
        private boolean isClick = false;   //点击状态，true表示图层持久化高亮
        private float originX;   //原始中心点x坐标
        private float originY;   //原始中心点y坐标

        public DifferenceLayer(Bitmap bitmap, float bx, float by, LayerType type) {
            this.differenceBitmap = bitmap;
            this.layerType = type;
            this.bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.point = new PointF(bx, by);
            originX = bx;
            originY = by;
        }

        public void onMeasure(int w, int h, BigDecimal wr, BigDecimal hr) {

            // 以新的宽、高等比缩放
            int width, height;
            width = new BigDecimal(bitmapRect.width()).divide(wr, 1, RoundingMode.HALF_UP).intValue();
            height = new BigDecimal(bitmapRect.height()).divide(hr, 1, RoundingMode.HALF_UP).intValue();

            viewportRect.set(0, 0, width, height);

            // 依据新的图层点位计算点坐标
            int centerX = new BigDecimal(this.point.x).divide(wr, 1, RoundingMode.HALF_UP).intValue();
            int centerY = new BigDecimal(this.point.y).divide(hr, 1, RoundingMode.HALF_UP).intValue();

            // 偏移坐标
            // x代表的是中心点坐标，原点为坐上角，故需要偏向左（负数），高同宽，
            viewportRect.offsetTo(centerX - viewportRect.width() / 2, -centerY - viewportRect.height() / 2);
        }

        /**
         * The bitmap is painted only when this layer's type matches the view's, but a tapped layer
         * is circled in every view, centred on its rectangle.
         */
        protected void onDraw(Canvas canvas, LayerType type, Bitmap clickIcon, Paint paint) {
            if (null == differenceBitmap) {
                return;
            }
            if (differenceBitmap.isRecycled()) {
                return;
            }
            if (null == viewportRect) {
                return;
            }

            if (layerType == type) {
                canvas.drawBitmap(differenceBitmap, bitmapRect, viewportRect, paint);
            }


            if (!isClick) {
                return;
            }
            if (null != clickIcon && !clickIcon.isRecycled()) {
                canvas.drawBitmap(clickIcon,
                        viewportRect.centerX() - clickIcon.getWidth() / 2,
                        viewportRect.centerY() - clickIcon.getHeight() / 2,
                        paint);
            }
        }


        public boolean isClick() {
            return isClick;
        }

        /**
         * Rect.contains treats the right and bottom edges as outside; a miss sets isClick back to
         * false.
         */
        public boolean click(Point p) {
            isClick = viewportRect.contains(p.x, p.y);
            return isClick;
        }


    }


}
