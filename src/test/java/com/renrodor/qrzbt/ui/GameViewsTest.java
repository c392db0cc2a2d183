/*
 * Robolectric tests for the picture views of the spot-the-difference game and for Circle. Each
 * view test builds a view, draws it into the recording canvas Rec from QuickspotActivityTest, and
 * checks which bitmaps land where; it then sends ACTION_DOWN events and checks what a hit changes.
 * The tap listeners bump the counter heard, and JUnit makes a new test instance for each method,
 * so the counter starts at zero in every test. The graph-view test also writes the static
 * QuickspotActivity.list and Correct, so it clears and sets them first.
 */
package com.renrodor.qrzbt.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.*;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.quickspot.FindDifferenceView;
import com.renrodor.qrzbt.quickspot.MainActivity10;
import com.renrodor.qrzbt.ui.QuickspotActivityTest.Rec;
import com.renrodor.qrzbt.util.Circle;
import com.renrodor.qrzbt.util.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameViewsTest {
    /**
     * Application context from Robolectric, for the views built without an activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Count of listener calls, bumped by the tests' lambdas.
     */
    private final int[] heard = {0};

    /**
     * A down event at event time 0 with no meta state; the views act on it alone, with no matching
     * up event.
     */
    private static MotionEvent down(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    private static Bitmap bitmap(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void offlineLevelShowsBundledPictures() {
        MainActivity10 a = Robolectric.buildActivity(MainActivity10.class).setup().get();
        // Runs the work the activity posted during setup, so both views hold their pictures before
        // they are drawn.
        ShadowLooper.idleMainLooper();
        FindDifferenceView fd1 = a.findViewById(R.id.fd1), fd2 = a.findViewById(R.id.fd2);
        Rec c1 = Rec.of(fd1), c2 = Rec.of(fd2);
        // source.png in both; fd1 (A) shows diff1, diff3 and diff5, fd2 (B) diff2 and diff4
        assertSame(c1.bitmaps.get(0), c2.bitmaps.get(0));
        assertEquals(600, c1.bitmaps.get(0).getWidth());
        assertEquals(4, c1.bitmaps.size());
        assertEquals(3, c2.bitmaps.size());
        assertFalse(c1.bitmaps.contains(c2.bitmaps.get(1)) || c1.bitmaps.contains(c2.bitmaps.get(2)));
        // a tap in fd1 on the place of diff2 (B, at 300,-80) marks it in both views
        RectF s = c1.rects.get(0);
        // Converts picture coordinates to view coordinates through the drawn source rect: x 300 is
        // scaled by drawn width / 600 and y 80 by drawn height / 400.
        fd1.onTouchEvent(down(300 * s.width() / 600, 80 * s.height() / 400));
        // The three bitmaps from before plus one mark.
        assertEquals(4, Rec.of(fd2).bitmaps.size());
    }

    @Test
    public void ratioPlacementAndHitTest() {
        // The same layer object goes into both views, so its found state is shared between them.
        FindDifferenceView.DifferenceLayer layer = new FindDifferenceView.DifferenceLayer(bitmap(80, 80), 120, -100, FindDifferenceView.LayerType.A);
        FindDifferenceView a = new FindDifferenceView(ctx), b = new FindDifferenceView(ctx);
        b.setLayerType(FindDifferenceView.LayerType.B);
        for (FindDifferenceView v : new FindDifferenceView[]{a, b}) {
            v.setSourceLayer(bitmap(600, 400), 0, 0);
            v.addDifferenceLayer(layer);
            v.setLayerOnClick((view, l) -> heard[0]++);
            v.layout(0, 0, 280, 200); // ratios 600/280 -> 2.1 and 400/200 -> 2.0
        }
        Rec ca = Rec.of(a);
        // 600 / 2.1 = 285.7 is cut to 285, and 400 / 2.0 = 200.
        assertEquals(new RectF(0, 0, 285, 200), ca.rects.get(0));
        assertEquals(new RectF(38, 30, 76, 70), ca.rects.get(1)); // 38x40 centred on 120/2.1, 100/2
        assertEquals(1, Rec.of(b).bitmaps.size()); // a type A layer is not drawn in a B view

        // x 76 is the layer's right edge and counts as outside, while (75, 69) lies inside 38..76
        // by 30..70; the B view hears a tap on the type A layer even though it does not draw it.
        b.onTouchEvent(down(76, 50));
        assertEquals(0, heard[0]);
        b.onTouchEvent(down(75, 69));
        assertEquals(1, heard[0]);
        assertTrue(QuickspotActivity.isAnminState); // the burst follows
        // (57, 50) is the layer's centre in view a.
        a.onTouchEvent(down(57, 50)); // found already, in either view
        assertEquals(1, heard[0]);
        assertEquals(2, Rec.of(b).bitmaps.size()); // the mark shows in both
    }

    @Test
    public void circleIsInnerIncludesTheEdge() {
        Circle c = new Circle(new Point(100, 100), 150);
        // (250, 100) lies exactly 150 from the centre.
        assertTrue(c.isInner(new Point(250, 100)));
        // 106² + 106² = 22472, within 150² = 22500.
        assertTrue(c.isInner(new Point(206, 206)));
        // 107² + 107² = 22898, beyond 22500.
        assertFalse(c.isInner(new Point(207, 207)));
    }

    /**
     * Measures exactly 800x500, lays out, and draws once into a Rec stored as the tag, so a test
     * reads that first draw.
     */
    private <V extends View> V measured(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 500);
        v.setTag(Rec.of(v)); // the first draw places the background
        return v;
    }

    @Test
    public void graphViewsDrawAndRecordTappedLayers() {
        // background 1600x1000 marked by (1602, 1002) in an 800x500 view: ratio 2; layer i at (320i, 600) maps to (160i, 300)
        Bitmap bg = bitmap(1600, 1000), dot = bitmap(100, 100);
        ArrayList<OriginalGraphView.Layer> one = new ArrayList<>();
        ArrayList<OriginalGraphTwoView.Layer> two = new ArrayList<>();
        one.add(new OriginalGraphView.Layer(bg, 1602, 1002));
        two.add(new OriginalGraphTwoView.Layer(bg, 1602, 1002));
        for (int i = 1; i <= 5; i++) {
            one.add(new OriginalGraphView.Layer(dot, 320 * i, 600));
            two.add(new OriginalGraphTwoView.Layer(dot, 320 * i, 600));
        }
        // The list is static and survives from other tests.
        QuickspotActivity.list.clear();
        QuickspotActivity.Correct = 1; // at 0 every frame clears the list

        OriginalGraphView v1 = new OriginalGraphView(ctx, Robolectric.buildAttributeSet().build());
        v1.AddLayers(one);
        v1.onTouchEvent(down(165, 305)); // before any draw: nothing to hit yet
        Rec c1 = (Rec) measured(v1).getTag();
        assertEquals("[RectF(0.0, 0.0, 800.0, 500.0)]", c1.rects.toString()); // the background only
        v1.setImageViewListener((v, x, y) -> heard[0]++);
        // (165, 305) is 5 px from layer 1's mapped centre at (160, 300).
        v1.onTouchEvent(down(165, 305));
        v1.onTouchEvent(down(165, 305));
        assertEquals(2, heard[0]); // every hit is heard, but recorded once
        assertEquals("[{x=160.0, y=300.0, position=1}]", QuickspotActivity.list.toString());

        QuickspotActivity.list.clear();
        OriginalGraphTwoView v2 = new OriginalGraphTwoView(ctx, Robolectric.buildAttributeSet().build());
        v2.AddLayers(two);
        Rec c2 = (Rec) measured(v2).getTag();
        assertEquals(6, c2.bitmaps.size());
        // The 100x100 dot at ratio 2 becomes 50x50, centred on (160, 300).
        assertEquals(new RectF(135, 275, 185, 325), c2.rects.get(1));
        v2.setImageViewListener((v, x, y) -> heard[0]++);
        v2.onTouchEvent(down(10, 490)); // beyond 150 px of every layer
        // (320, 350) is 50 px below layer 2's mapped centre at (320, 300).
        v2.onTouchEvent(down(320, 350));
        v2.onTouchEvent(down(320, 350));
        // heard rises from 2 to 3 over these three taps, and the list holds layer 2 once.
        assertEquals(3, heard[0]);
        assertEquals("[{x=320.0, y=300.0, position=2}]", QuickspotActivity.list.toString());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built on a live activity, so its layout comes from the looper and not from measured().
        OriginalGraphView late = new OriginalGraphView(host, Robolectric.buildAttributeSet().build());
        host.setContentView(late, new ViewGroup.LayoutParams(800, 500));
        ShadowLooper.idleMainLooper();
        late.AddLayers(one); // after the layout: measured again
        ShadowLooper.idleMainLooper();
        // A fresh Rec after idling sees the background scaled to the 800x500 bounds.
        assertEquals("[RectF(0.0, 0.0, 800.0, 500.0)]", Rec.of(late).rects.toString());
    }
}
