/*
 * Robolectric tests of the scratch-card detail screen, run against a local test server. Each
 * screen test fetches one card's data over HTTP and starts the activity with it. It then fakes
 * scratching by planting a partly cleared cover bitmap and sending a touch stroke, and steps the
 * main looper in 16 ms slices so animations and countdowns run before the reward dialogs are
 * checked. Every UpdateStepEvent posted on the default EventBus lands in steps, so tests can check
 * which step amounts were reported and in what order. setUp must run before any screen test,
 * because it starts the server, stores the token, registers this instance and pauses the
 * Choreographer.
 */
package com.renrodor.qrzbt.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.renrodor.qrzbt.App;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.bean.CardStamp;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.dialog.NormalScratchCardAdDialog;
import com.renrodor.qrzbt.dialog.ScratchCardGiftPacksDialog;
import com.renrodor.qrzbt.dialog.ScratchCardRuleDialog;
import com.renrodor.qrzbt.event.UpdateStepEvent;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.view.ScratchCardFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static com.renrodor.qrzbt.util.BitmapUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardContentActivityTest {
    /**
     * Step amounts from each UpdateStepEvent, in arrival order; JUnit builds a new instance per
     * test, so the list starts empty each time, though within the two-platform loop it keeps
     * growing across passes.
     */
    private final List<Integer> steps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Stored before any activity starts, under the key exactly as spelled here.
        SPUtils.putString("sreivce_token", "tk-card-1");
        // Without registration onStep never runs and every steps assertion sees an empty list;
        // tearDown unregisters so a finished test's instance stops receiving events.
        EventBus.getDefault().register(this);
        ShadowChoreographer.setPaused(true); // animations move only as the clock does
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStep(UpdateStepEvent event) {
        steps.add(event.step);
    }

    /** Opens the card as the list does: getUserCardInfo's data with the list's ad platform. */
    private static ScratchCardContentActivity open(int id, int platform) throws Exception {
        // The server base comes from the qrzbt.api system property as it stands when open runs.
        URL url = new URL(System.getProperty("qrzbt.api") + "/v1/card/getUserCardInfo?id=" + id);
        // The \A delimiter matches only at input start, so next() returns the whole response body
        // as one token.
        String json = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
        // Only the response's "data" member is mapped; the rest of the envelope is dropped.
        ScratchCardContent card = App.gson.fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), ScratchCardContent.class);
        // Overrides the server's ad platform with the caller's value, e.g. 2 for the native
        // express ad path in the type 3 test.
        card.adv_platform = platform;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardContentActivity.class)
                .putExtra(ScratchCardContent.class.getSimpleName(), card);
        // setup() takes the activity through create, start, resume and visible; the 100 ms idle
        // then runs work it posted during start-up.
        ScratchCardContentActivity a = Robolectric.buildActivity(ScratchCardContentActivity.class, intent).setup().get();
        idle(100);
        return a;
    }

    /** A stroke over a cover cleared in its top part (LEGACY graphics draw nothing: a new cache as drawn). */
    private static void scratch(ScratchCardFrameLayout s, float part) throws Exception {
        // rows is the cleared part rounded down, e.g. a 400 px tall layout with part 0.4 gives 160
        // rows.
        int w = s.getWidth(), h = s.getHeight(), rows = (int) (h * part);
        Bitmap cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cache.eraseColor(0xFFB0B0BC);
        // A new int array is all zeros, i.e. fully transparent pixels, so this clears the top rows
        // of the opaque grey cover, e.g. 160 of 400.
        cache.setPixels(new int[w * rows], 0, w, 0, 0, w, rows);
        // Replacing the private field makes the layout measure this bitmap instead of what it drew
        // itself.
        ReflectionHelpers.setField(s, "cacheBitmap", cache);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The stroke lands on the edge of the cleared part; the touch sequence is what makes
            // the layout recompute its reveal share.
            s.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, w / 2f, rows, 0));
        }
        // Blocks until the measured share equals rows / h within 1e-3, e.g. 160 / 400 = 0.4, so
        // the caller sees the updated state.
        TestServer.await(() -> Math.abs(ReflectionHelpers.<Float>getField(s, "mRevealPercent") - (float) rows / h) < 1e-3);
    }

    private static Dialog reveal(ScratchCardContentActivity a) throws Exception {
        scratch(a.binding.scratchLayout, 1f);
        // 2200 ms matches the 900 ms plus 1300 ms the first test waits between reveal and its
        // dialog.
        idle(2200);
        // The result dialog can follow a network round trip, hence a wait for a showing dialog
        // rather than an immediate check.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // short string can hit a longer label; the first match is returned, or null when none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int count(View v, int res) {
        // Counts the view itself when it is an ImageView whose drawable came from resource res,
        // then recurses into each child of a ViewGroup, so the total covers the whole tree.
        int n = v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += count(((ViewGroup) v).getChildAt(i), res);
        }
        return n;
    }

    private static void idle(long ms) {
        // Slices of 16 ms, about one frame each, let the paused Choreographer run each animation
        // frame; the loop rounds up, e.g. idle(100) runs seven slices, 112 ms.
        for (long t = 0; t < ms; t += 16) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void cardOpensScratchesPastHalfAndRewardsType1() throws Exception {
        ScratchCardContentActivity a = open(1, 1); // theme 2, one match, 50 yuan, 10 steps
        View root = a.getWindow().getDecorView();
        for (String text : new String[]{"刮中6个", "奖￥50现金", "￥50", "+10", "+20", "+50", "+80", "+200"}) assertNotNull(text, find(root, text));
        int lucky = CardStamp.getLuckyStampByTheme(2);
        List<View> grid = Arrays.asList(a.binding.image0, a.binding.image1, a.binding.image2, a.binding.image3, a.binding.image4, a.binding.image5);
        // Each grid image's tag holds the resource id of its drawable, which later lets lucky
        // cells be told apart.
        for (View v : grid) assertEquals(v.getTag(), shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
        // Card 1 has one match in the grid, and the window shows seven more copies of the lucky
        // stamp outside it.
        assertEquals(7 + 1, count(root, lucky));
        assertEquals("广告", ((TextView) a.binding.bannerContainer.findViewById(R.id.tv_native_ad_title)).getText());
        find(root, "规则").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScratchCardRuleDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Back before the card is revealed only shows a toast and keeps the screen open.
        a.onBackPressed();
        assertEquals("刮完这张卡嘛，现金奖励在等你哦~", ShadowToast.getTextOfLatestToast().trim());
        assertFalse(a.isFinishing());
        ScratchCardFrameLayout s = a.binding.scratchLayout;
        // Read once; the later checks on this same RectF only see changes made to it in place.
        RectF cleared = ReflectionHelpers.getField(s, "rectBitmap");
        // 40 percent is under half, so the cleared rectangle stays empty.
        scratch(s, 0.4f);
        assertTrue(cleared.isEmpty());
        scratch(s, 0.6f); // past half the rest is cleared
        assertEquals(s.getWidth(), cleared.width(), 0);
        scratch(s, 1f); // as drawing the cleared rect leaves it
        assertTrue(s.isRevealed());
        // After 900 ms the pulse animation has shrunk only lucky cells below 0.9 scale; every
        // other cell stays at 0.9 or above.
        idle(900);
        for (View v : grid) assertEquals(v.getTag().equals(lucky), v.getScaleX() < 0.9f);

        idle(1300);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof NormalScratchCardAdDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(10, 10), steps); // card/scratch's step, then the card's reward_step
        assertEquals("恭喜你刮中1个相同图案", text(dialog, R.id.title));
        // The step figure counts up from 0 while the button counts down from 3 seconds.
        assertEquals("0", text(dialog, R.id.tv_bs));
        assertEquals("3S", text(dialog, R.id.btn_know));
        // A click during the countdown does not close the dialog, as the later isShowing check
        // confirms.
        dialog.findViewById(R.id.btn_know).performClick();
        idle(2000);
        // Two seconds on, the figure has reached the card's 10 steps and the countdown stands at
        // 1.
        assertEquals("10", text(dialog, R.id.tv_bs));
        assertEquals("1S", text(dialog, R.id.btn_know));
        assertTrue(dialog.isShowing());
        idle(1000);
        // Once the countdown ends the button shows its final label, and that click closes the
        // dialog and finishes the activity.
        assertEquals("我知道了", text(dialog, R.id.btn_know));
        dialog.findViewById(R.id.btn_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardVideoDoublesTheSteps() throws Exception {
        ScratchCardContentActivity a = open(4, 1); // type 1, 320 steps
        Dialog dialog = reveal(a);
        View x2 = dialog.findViewById(R.id.ll_x2);
        x2.performClick();
        x2.performClick(); // its one ad is already playing
        assertEquals("网络异常，获取奖励失败", ShadowToast.getTextOfLatestToast());
        // Waits for a third step event; like the first two it carries the card's 320 steps.
        TestServer.await(() -> steps.size() == 3);
        assertEquals(Arrays.asList(320, 320, 320), steps);
        assertEquals(View.GONE, x2.getVisibility());
        int from = Integer.parseInt(text(dialog, R.id.tv_bs));
        // The figure is caught mid count-up, somewhere from 320 up to below 400.
        assertTrue(from >= 320 && from < 400);
        idle(1100);
        // 1100 ms later it settles on double the card's steps, 2 x 320 = 640.
        assertEquals("640", text(dialog, R.id.tv_bs));
    }

    @Test
    public void type2OpensTheGiftPack() throws Exception {
        Dialog pack = reveal(open(2, 1)); // secret_step 80
        assertTrue(pack instanceof ScratchCardGiftPacksDialog);
        // This card's reveal reports a single step event of 40.
        assertEquals(Arrays.asList(40), steps);
        // The gift pack closes on its own after 2 seconds, and the next dialog shows the card's
        // secret step amount.
        idle(2000);
        assertFalse(pack.isShowing());
        assertEquals("+80步", text(ShadowDialog.getLatestDialog(), R.id.tv_gift_step));
    }

    @Test
    public void type3EndsWithTheSmallChangeDialogOrGdtFloatAd() throws Exception {
        // Each pass opens a fresh activity; only platform 2 puts a NativeExpressADView in the
        // banner, with wrap-content height, and in the dialog's ad slot.
        for (int platform = 1; platform <= 2; platform++) {
            ScratchCardContentActivity a = open(3, platform);
            ViewGroup banner = a.binding.bannerContainer;
            assertEquals(platform == 2, banner.getChildAt(0) instanceof NativeExpressADView);
            assertEquals(platform == 2, banner.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT);
            Dialog normal = reveal(a);
            ViewGroup ad = normal.findViewById(R.id.ad_content);
            assertEquals(platform == 2, ad != null && ad.getChildAt(0) instanceof NativeExpressADView);
            // 3000 ms lets the 3 second countdown end, so the click closes the dialog.
            idle(3000);
            normal.findViewById(R.id.btn_know).performClick();
            ShadowLooper.idleMainLooper();
            Dialog pack = ShadowDialog.getLatestDialog();
            assertTrue(pack instanceof ScratchCardGiftPacksDialog && pack.isShowing());
            idle(2000);
            ShadowLooper.idleMainLooper();
            assertFalse(pack.isShowing());
            Dialog last = ShadowDialog.getLatestDialog();
            // On platform 1 the small change dialog follows, and the screen stays open until its
            // close view is clicked.
            if (platform == 1) {
                assertEquals("广告：广告内容", text(last, R.id.tv_lingzi_ad));
                assertFalse(a.isFinishing());
                last.findViewById(R.id.tv_lingzi_close).performClick();
                ShadowLooper.idleMainLooper();
            } else {
                assertSame(pack, last); // GDT's float ad, closed at once, in the small change dialog's place
            }
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void pullToRefreshReloadsAndCoversTheCard() throws Exception {
        ScratchCardContentActivity a = open(6, 1); // six matches: all six pulse
        reveal(a);
        assertEquals(2, steps.size()); // one card/scratch for six pulses
        // The first call starts a refresh that reloads the card and covers it again, so isRevealed
        // turns false.
        assertTrue(a.binding.refreshLayout.autoRefresh());
        TestServer.await(() -> !a.binding.scratchLayout.isRevealed());
        assertFalse(a.binding.refreshLayout.autoRefresh());
        // The reloaded card uses theme 7's lucky stamp: six in the grid plus seven elsewhere.
        assertEquals(6 + 7, count(a.getWindow().getDecorView(), CardStamp.getLuckyStampByTheme(7)));
        // With the card covered again, back is refused.
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void cardStampsByThemeAndHitCount() {
        int lucky = CardStamp.getLuckyStampByTheme(1);
        assertEquals(R.mipmap.img_0143_11, lucky);
        for (int hits = 0; hits <= 6; hits++) {
            List<Integer> card = CardStamp.getRandomListByHitCount(1, hits);
            // e.g. hits 2 gives six stamps, two lucky and four others, so five distinct values, 7
            // - 2; hits 0 gives five distinct stamps.
            assertEquals(hits == 0 ? 5 : 6, card.size());
            assertEquals(hits, Collections.frequency(card, lucky));
            assertEquals(hits == 0 ? 5 : 7 - hits, new HashSet<>(card).size()); // the others once each
        }
        // Seven hits exceed the six cells and give null.
        assertNull(CardStamp.getRandomListByHitCount(1, 7));
        // Theme 13 has no stamp set: 0 for the lucky stamp and null for the list.
        assertEquals(0, CardStamp.getLuckyStampByTheme(13));
        assertNull(CardStamp.getRandomListByHitCount(13, 1));
    }

    @Test
    public void transparentShareAndLikenessOfBitmaps() {
        Bitmap a = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        a.eraseColor(0xFFB0B0BC);
        Bitmap b = a.copy(Bitmap.Config.ARGB_8888, true);
        assertEquals(1f, compareEquivalance(a, b), 0);
        // Zeroing 30 pixels clears the top 3 rows of 10, so 30 of 100 pixels are transparent and
        // 70 still match.
        b.setPixels(new int[30], 0, 10, 0, 0, 10, 3);
        assertEquals(0.3f, getTransparentPixelPercent(b), 1e-6);
        assertEquals(0.7f, compareEquivalance(a, b), 1e-6);
        // Bitmaps of different sizes compare as 0.
        assertEquals(0f, compareEquivalance(a, Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888)), 0);
        Bitmap black = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        assertEquals(0f, getTransparentPixelPercent(black), 0); // opaque black is no scratched hole
        Bitmap black565 = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
        black565.eraseColor(Color.BLACK);
        assertEquals(1f, compareEquivalance(black, black565), 0); // same pixels in fewer row bytes
    }
}
