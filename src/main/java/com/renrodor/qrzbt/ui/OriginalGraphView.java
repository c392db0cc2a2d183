/*
 * Shows the background layer of a layer list scaled to the view and records touches near layer
 * positions as found spots. onMeasure picks the background (the layer placed at 1602, 1002) and
 * the height ratio ProportionH. drawData draws only that background. Once a paint exists, onDraw
 * overlays circle.png at every spot in QuickspotActivity.list. A touch near a layer's mapped point
 * notifies the listener and, for list indices 1 to 5 (each once), appends a map to the shared
 * list. A handler loop redraws every 50 ms until the next draw clears upData, and whenever
 * QuickspotActivity.Correct is 0, each draw clears the shared list and makes the five indices
 * recordable again.
 */
package com.renrodor.qrzbt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrodor.qrzbt.util.Circle;
import com.renrodor.qrzbt.util.Point;
import com.renrodor.qrzbt.views.ImageViewListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class OriginalGraphView extends View {

    /**
     * One layer; x and y are the centre in the background bitmap's pixel coordinates, which
     * onTouchEvent maps into view coordinates.
     */
    public static class Layer {
        public Layer(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        Bitmap bitmap;
		float x;
        float y;
    }

    Context context;

    //屏幕高
    int screenHight;
    //屏幕宽
    int screenWidth;
    /**
     * Background height divided by view height. For example, a 1600 px background in an 800 px
     * tall view gives 2.0, and every layer bitmap size is divided by it.
     */
    private float ProportionH;
    private Bitmap bitmap;
    private Bitmap cloud;
    private Bitmap radiator;

    Paint mPaint;

    /**
     * Keeps the handler's 50 ms loop going; onDraw sets it back to false once mPaint exists.
     */
    private boolean upData = false;

    /**
     * Set by drawData when the background is drawn; while it is null, touches are ignored.
     */
    private RectF bitmapRect;


    //x 轴放大倍数
    private float mPercentageX;
    //y 轴放大倍数
    private float mPercentageY;
    private int circularX;
    private int circularY;

    //接口callBack
    private ImageViewListener imageViewListener = null;

    /**
     * Holds the most recently added spot; each add creates a new map, so list entries never share
     * one instance.
     */
    private Map<String, String> map ;

    /**
     * Index flags for 1 to 5; false means that index is already stored in the shared list until
     * drawData resets them.
     */
    private boolean mCircularOne = true;
    private boolean mCircularTwo = true;
    private boolean mCircularThree = true;
    private boolean mCircularFore = true;
    private boolean mCircularFive = true;

    private int detX;
    private int detY;

    private ArrayList<Layer> layers = new ArrayList<>();

    /**
     * Sends message 0 to itself every 50 ms while upData is true; each round rebuilds the paint
     * and invalidates.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && upData) {
                Refresh();
                invalidate();
                handler.sendEmptyMessageDelayed(0, 50);
            }
        }
    };

    public OriginalGraphView(Context context) {
        super(context);
    }

    /**
     * Only this constructor keeps the context needed to open circle.png in onDraw.
     */
    public OriginalGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCtrls();
    }


    /**
     * Replaces the whole layer list and asks for a new measure, which finds the background.
     */
    public void AddLayers(ArrayList<Layer> layers) {
        this.layers.clear();
        this.layers.addAll(layers);
        requestLayout();
        invalidate();
    }

    /**
     * Overwritten by the measured width on the next onMeasure.
     */
    public void setWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenHight = getMeasuredHeight();
        screenWidth = getMeasuredWidth();
        for (Layer layer : layers) {
            // The background is found by exact float equality on its position. If none matches,
            // bitmap and ProportionH keep their earlier values.
            if (layer.x == 1602 && layer.y == 1002) {
                bitmap = layer.bitmap;
                break;
            }
        }
        if (bitmap != null) {
            ProportionH = (float) bitmap.getHeight() / screenHight;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawData(canvas);

        // mPaint is created only by Refresh in the handler, so no circles are drawn until a touch
        // or onLinstenerChange has started the loop.
        if (mPaint == null) {
            return;
        }


        //关闭循环绘制
        upData = false;

        //绘制已找到的圆圈
        if (QuickspotActivity.list != null && QuickspotActivity.list.size() > 0) {
            // circle.png is decoded again for each stored spot on every draw.
            for (Map<String, String> map : QuickspotActivity.list) {

                InputStream is = null;
                try {
                    is = context.getAssets().open("circle.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    float bitmapRectW = bitmap.getWidth() / ProportionH;
                    float bitmapRectH = bitmap.getHeight() / ProportionH;
                    float x = Float.parseFloat(map.get("x"));
                    float y = Float.parseFloat(map.get("y"));
                    // Stored x and y are view coordinates. The rectangle runs from 0.5 of the
                    // scaled size before the point to 0.7 after it. For example, a 100 px image
                    // with ProportionH 2.0 spans x-25 to x+35.
                    RectF rectF = new RectF(x - bitmapRectW * 0.5f, y - bitmapRectH * 0.5f, x + bitmapRectW - bitmapRectW * 0.3f, y + bitmapRectH - bitmapRectH * 0.3f);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 绘制图片
     *
     */
    private void drawData(Canvas canvas) {
        // Only the background layer is drawn here; other layers are used only as touch targets in
        // onTouchEvent.
        for (Layer layer : layers) {
            //绘制背景图
            if (layer.x == 1602 && layer.y == 1002) {
                // Drawing waits until onMeasure has found a background. Until then bitmapRect
                // stays null and touches are ignored.
                if (bitmap != null) {
                    bitmap = layer.bitmap;
                    // Width is the view width and height is background height / ProportionH, which
                    // comes back to about the view height, so the background fills the view.
                    bitmapRect = new RectF(0, 0, screenWidth, (int) (bitmap.getHeight() / ProportionH ));
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bitmapRect, null);
                }
            }
        }

        //重置数据
        if (QuickspotActivity.Correct == 0) {
            // While Correct is 0, every draw empties the list shared with the activity and the
            // other view, and re-enables all five indices.
            QuickspotActivity.list.clear();
            mCircularOne = true;
            mCircularTwo = true;
            mCircularThree = true;
            mCircularFore = true;
            mCircularFive = true;
        }
    }

    /**
     * 绘制 Bitmap
     *
     * @param canvas
     * @param bitmap
     */
    public void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y) {
        if (bitmap != null) {

            // A position is taken as a fraction of the background size, then scaled to bitmapRect.
            // For example, x 800 of 1600 in a 1080 px wide rect gives dx 540, and the layer is
            // centred there at its scaled size.
            float vx = x / this.bitmap.getWidth();
            float vy = y / this.bitmap.getHeight();
            float dx = (bitmapRect.right - bitmapRect.left) * vx;
            float dy = (bitmapRect.bottom - bitmapRect.top) * vy;
            float w = bitmap.getWidth() / ProportionH;
            float h = bitmap.getHeight() / ProportionH;
            RectF rectF = new RectF(dx - w * 0.5f, dy - h * 0.5f, dx + w - w * 0.5f, dy + h - h * 0.5f);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF, null);
        }
    }
    /**
     * 设置画笔
     */
    public Paint initPaint(int alpha, float strokeWidth) {
        //初始化画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //设置画笔的线条大小
        paint.setStrokeWidth(strokeWidth);
        //设置画笔的样式
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔的透明度
        paint.setAlpha(alpha);
        paint.setColor(Color.RED);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && bitmap != null && bitmapRect != null) {
            // Layers are tested in list order with radius 150, and the first hit wins. Touches
            // before a draw has placed the background are ignored.
            for (int i = 0; i < layers.size(); i++) {
                float x = layers.get(i).x;
                float y = layers.get(i).y;
                float vx = x / this.bitmap.getWidth();
                float vy = y / this.bitmap.getHeight();
                float dx = (bitmapRect.right - bitmapRect.left) * vx;
                float dy = (bitmapRect.bottom - bitmapRect.top) * vy;
                float w = layers.get(i).bitmap.getWidth() / ProportionH;
                float h = layers.get(i).bitmap.getHeight() / ProportionH;
                // The centre comes from the same mapping as drawBitmap, and 150 is passed as the
                // circle's radius in view pixels.
                Circle circle = new Circle(new Point(dx, dy), 150);
                if (circle.isInner(new Point(event.getX(), event.getY()))) {
                    // Remembers the centre of the last layer hit.
                    circularX = (int) dx;
                    circularY = (int) dy;
                    initCircle(event, i, dx, dy);
                    break;
                }
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理点中的区域
     *
     * @param event
     */
    private void initCircle(MotionEvent event, int position, float x, float y) {
        // The redraw loop starts on any hit, whether or not a new spot is recorded.
        upData = true;
        handler.sendEmptyMessage(0);
        if (imageViewListener != null) {
            // The listener hears about every hit, including repeats and indices outside 1 to 5.
            // Without a listener, nothing is stored.
            imageViewListener.onImageViewChanged(this, (int) event.getX(), (int) event.getY());
            if (position == 1 && mCircularOne) {
                mCircularOne = false;
                addCircleData(position, x, y);
            } else if (position == 2 && mCircularTwo) {
                mCircularTwo = false;
                addCircleData(position, x, y);
            } else if (position == 3 && mCircularThree) {
                mCircularThree = false;
                addCircleData(position, x, y);
            } else if (position == 4 && mCircularFore) {
                mCircularFore = false;
                addCircleData(position, x, y);
            } else if (position == 5 && mCircularFive) {
                mCircularFive = false;
                addCircleData(position, x, y);
            }
        }
    }

    /**
     * 保存当前的数据
     * @param position
     * @param x
     * @param y
     */
    private void addCircleData(int position, float x, float y) {
        // Values are stored as strings, and onDraw turns them back into floats with
        // Float.parseFloat.
        map = new HashMap<>();
        map.put("position", position + "");
        map.put("x", x + "");
        map.put("y", y + "");
        QuickspotActivity.list.add(map);

    }

    private void Refresh() {
        // The arguments only matter in that mPaint becomes non-null, which lets onDraw pass its
        // early return.
        mPaint = initPaint(255, 100);
        mPaint.setStrokeWidth(10);
    }

    /**
     * 设置监听重绘
     *
     * @param x
     * @param y
     */
    public void onLinstenerChange(float x, float y) {
        // Starts the redraw loop without changing any state other than upData.
        this.upData = true;
        handler.sendEmptyMessage(0);
    }

    public void setImageViewListener(ImageViewListener listen) {
        this.imageViewListener = listen;
    }

    private void initCtrls() {

    }
}
