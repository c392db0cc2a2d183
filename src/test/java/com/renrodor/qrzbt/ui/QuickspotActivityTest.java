/*
 * Robolectric tests that play the spot-the-difference level from end to end. open launches the
 * home screen, clicks its game tile, starts QuickspotActivity with the resulting intent, and waits
 * until the level from TestServer arrives, which is counted by QuickspotRefreshEvent posts on
 * RxBus. Taps go through the activity in window coordinates, and what the views draw is read back
 * with Rec, a recording Canvas also used by GameViewsTest. ClearanceActivity is started by hand
 * from the intent the game asked for, and its result is fed back with receiveResult. setUp resets
 * the static game state passes, Correct and list, since it outlives each test.
 */
package com.renrodor.qrzbt.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.event.QuickspotRefreshEvent;
import com.renrodor.qrzbt.quickspot.FindDifferenceView;
import com.renrodor.qrzbt.util.RxBus;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickspotActivityTest {
    /** Records the bitmaps a view draws, their places, and its circle colours. */
    public static class Rec extends Canvas {
        /**
         * Each drawn bitmap in draw order, with its destination at the same index in rects; the
         * tests take index 0 for the source picture.
         */
        public final List<Bitmap> bitmaps = new ArrayList<>();
        public final List<RectF> rects = new ArrayList<>();
        /**
         * Only the paint colour of each circle is kept, not its place.
         */
        final List<Integer> circles = new ArrayList<>();

        /**
         * Draws the whole view into a fresh recorder; each call draws again, so a later call shows
         * the state after taps.
         */
        public static Rec of(View v) {
            Rec c = new Rec();
            v.draw(c);
            return c;
        }

        @Override public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { add(b, new RectF(dst)); }
        @Override public void drawBitmap(Bitmap b, Rect src, RectF dst, Paint p) { add(b, new RectF(dst)); }
        /**
         * This overload has no destination size, so the rect uses the bitmap's own width and
         * height.
         */
        @Override public void drawBitmap(Bitmap b, float x, float y, Paint p) { add(b, new RectF(x, y, x + b.getWidth(), y + b.getHeight())); }
        @Override public void drawCircle(float x, float y, float r, Paint p) { circles.add(p.getColor()); }

        private void add(Bitmap b, RectF r) {
            bitmaps.add(b);
            rects.add(r);
        }
    }

    /**
     * Count of refresh events seen by sub.
     */
    private final int[] refreshes = {0};
    private Disposable sub;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MainActivity.passes = 1;
        QuickspotActivity.Correct = 0;
        QuickspotActivity.list.clear();
        ShadowChoreographer.setPaused(true); // else endless animations advance the clock on every idle
        // The subscription is disposed in tearDown, so a finished test's counter sees no later
        // events.
        sub = RxBus.getInstance().toObserverable().subscribe(e -> refreshes[0] += e instanceof QuickspotRefreshEvent ? 1 : 0);
    }

    @After
    public void tearDown() {
        sub.dispose();
    }

    private QuickspotActivity open() throws Exception {
        // The home screen is launched only to produce the game intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llGameState).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        QuickspotActivity a = Robolectric.buildActivity(QuickspotActivity.class, intent).setup().get();
        // The first refresh marks level 1 as loaded.
        awaitRefreshes(1);
        return a;
    }

    private void awaitRefreshes(int n) throws Exception {
        // Waits for exactly n refreshes.
        TestServer.await(() -> refreshes[0] == n);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * r is in view-local coordinates; adding the view's window location lets the activity route
     * the tap at r's centre to that view.
     */
    private static void tap(Activity a, View v, RectF r) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, loc[0] + r.centerX(), loc[1] + r.centerY(), 0));
    }

    private static int rating(Activity a) {
        int n = 0;
        // Counts the circles drawn in that exact ARGB colour.
        for (int c : Rec.of(a.findViewById(R.id.rbView)).circles) n += c == 0xFFFFB300 ? 1 : 0;
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void returnsOk(Activity a) {
        // Finishing with RESULT_OK.
        assertTrue(a.isFinishing() && shadowOf(a).getResultCode() == Activity.RESULT_OK);
    }

    /**
     * Visibility codes joined by spaces in the order of the ids: 0 is VISIBLE, 8 is GONE.
     */
    private static String shown(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.rlNo, R.id.rlYes, R.id.imdTiming, R.id.imdNoDetele, R.id.txtAgainStatr})
            s.append(s.length() > 0 ? " " : "").append(a.findViewById(id).getVisibility());
        return s.toString();
    }

    @Test
    public void findsFiveDifferencesWinsAndReturns() throws Exception {
        QuickspotActivity a = open();
        assertEquals("第1关", text(a, R.id.txtPasses));
        assertEquals("01:30", text(a, R.id.txtTime));
        idle(1000);
        // One second of clock takes a second off.
        assertEquals("01:29", text(a, R.id.txtTime));

        // the "layer" picture is the source of both views; LayerB layers show in fd2 (type B), the rest in fd1
        FindDifferenceView fd1 = QuickspotActivity.fd1, fd2 = QuickspotActivity.fd2;
        Rec c1 = Rec.of(fd1), c2 = Rec.of(fd2);
        assertEquals(600, c1.bitmaps.get(0).getWidth());
        assertSame(c1.bitmaps.get(0), c2.bitmaps.get(0));
        assertEquals(3, c2.rects.size()); // level 1 of the server has 2 LayerBMiddle layers
        assertEquals(4, c1.rects.size());

        tap(a, fd1, new RectF(0, 0, 4, 4)); // no difference there
        assertEquals(0, QuickspotActivity.Correct);
        tap(a, fd1, c1.rects.get(1));
        assertEquals(1, QuickspotActivity.Correct);
        assertEquals(1, rating(a));
        assertEquals(c2.bitmaps.size() + 1, Rec.of(fd2).bitmaps.size()); // marked in the other view too
        idle(100);
        // 100 ms lets the burst view tagged "blast" be added.
        assertNotNull(((ViewGroup) a.findViewById(android.R.id.content)).findViewWithTag("blast"));
        // The tap uses fd2's own location, so it hits the same place in the other view.
        tap(a, fd2, c1.rects.get(1)); // found already
        assertEquals(1, QuickspotActivity.Correct);

        // fd1 rects 2 and 3 and fd2 rects 1 and 2 add four more finds, five in all, which wins the
        // level.
        for (int i = 2; i < c1.rects.size(); i++) tap(a, fd1, c1.rects.get(i));
        for (int i = 1; i < c2.rects.size(); i++) tap(a, fd2, c2.rects.get(i));
        assertEquals(2, MainActivity.passes);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Request code 16 opens the results screen; type "0" stands for a win.
        assertEquals(16, r.requestCode);
        assertEquals("0", r.intent.getStringExtra("type"));

        ClearanceActivity clearance = Robolectric.buildActivity(ClearanceActivity.class, r.intent).setup().get();
        // The first two codes show rlNo gone and rlYes visible.
        assertEquals("8 0", shown(clearance).substring(0, 3)); // the pass panel
        clearance.findViewById(R.id.imdDetele).performClick();
        returnsOk(clearance);

        awaitRefreshes(2); // level 2, requested on the win
        idle(2000);
        assertEquals("01:28", text(a, R.id.txtTime));
        // Feeds the results screen's answer back, which starts level 2.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(clearance).getResultIntent());
        idle(100);
        assertEquals(0, QuickspotActivity.Correct);
        assertEquals(0, rating(a));
        // Comparing strings works because both are zero-padded mm:ss.
        assertTrue(text(a, R.id.txtTime).compareTo("01:29") >= 0); // restarted (after a frame)
        assertEquals("第2关", text(a, R.id.txtPasses));
        // Minus the two source bitmaps.
        assertEquals(5, Rec.of(fd1).bitmaps.size() + Rec.of(fd2).bitmaps.size() - 2); // level 2's layers
    }

    @Test
    public void timeoutLosesThenReturnButtonLeaves() throws Exception {
        QuickspotActivity a = open();
        // 90 seconds run out the full 01:30 clock.
        idle(90000);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(16, r.requestCode);
        // Type "1" stands for a loss.
        assertEquals("1", r.intent.getStringExtra("type"));

        // fail panel: a 3 s countdown, then its close and restart buttons
        for (int button : new int[]{R.id.imdNoDetele, R.id.txtAgainStatr}) {
            // A fresh ClearanceActivity for each button, so each one starts its countdown at 3 s.
            ClearanceActivity c = Robolectric.buildActivity(ClearanceActivity.class, r.intent).setup().get();
            idle(100);
            assertEquals("3s", text(c, R.id.imdTiming));
            assertEquals("0 8 0 8 8", shown(c)); // rlNo, rlYes, imdTiming, imdNoDetele, txtAgainStatr
            idle(3000);
            // After 3 s the countdown is gone and both buttons are shown.
            assertEquals("0 8 8 0 0", shown(c));
            c.findViewById(button).performClick();
            returnsOk(c);
        }
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
        idle(100);
        assertTrue(text(a, R.id.txtTime).compareTo("01:29") >= 0);

        // State filled in so the check can see the return button clear it.
        QuickspotActivity.Correct = 2;
        QuickspotActivity.list.add(new HashMap<>());
        a.findViewById(R.id.imgReturn).performClick();
        returnsOk(a);
        assertEquals(0, QuickspotActivity.Correct);
        assertTrue(QuickspotActivity.list.isEmpty());
        while (shadowOf(a).getNextStartedActivityForResult() != null) ; // the home's permission request
        idle(90000);
        assertNull(shadowOf(a).getNextStartedActivityForResult()); // the left level's clock stopped
    }
}
