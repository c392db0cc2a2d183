/*
 * Robolectric tests of the card list screen against the local test server. open stores a token,
 * starts the activity and waits until the adapter holds the expected rows: a header, one row per
 * card, an inserted feed ad and a footer, e.g. 1 + 8 + 1 + 1 = 11 for eight cards. Each test uses
 * its own token, and scratch removes a card from that token's pack on the server. Rows are reached
 * with row, which scrolls them into place first, and inspected by child index paths. opened waits
 * for the detail screen to start and returns the card id it was given.
 */
package com.renrodor.qrzbt.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.databinding.ItemHeaderScratchCardListBinding;
import com.renrodor.qrzbt.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardListActivityTest {
    /**
     * Base address from TestServer.start, used for direct requests and to restore qrzbt.api after
     * errorViewReloads changes it.
     */
    private String api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void scratch(String token, int id) throws Exception { // takes the card out of the token's pack
        // Posts the card id and token as a form and closes the response unread; only the
        // server-side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(api + "/v1/card/scratch")
                .post(new FormBody.Builder().add("id", "" + id).add("token", token).build()).build()).execute().close();
    }

    private static ScratchCardListActivity open(String token, int rows) throws Exception {
        SPUtils.putString("sreivce_token", token);
        ScratchCardListActivity activity = Robolectric.buildActivity(ScratchCardListActivity.class).setup().get();
        // Waits until the adapter holds exactly rows items, then idles 50 ms so layout and posted
        // work settle.
        TestServer.await(() -> count(activity) == rows);
        idle(50);
        return activity;
    }

    private static int count(ScratchCardListActivity activity) {
        return activity.binding.recyclerView.getAdapter().getItemCount();
    }

    private static void idle(int ms) {
        // Advances the main looper clock by ms and runs every task due in that span, which drives
        // delays such as the 300 ms before a card opens after its video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View row(ScratchCardListActivity activity, int position) {
        RecyclerView rv = activity.binding.recyclerView;
        // Scrolling first makes the RecyclerView bind a holder at position; an off-screen row
        // would have none and the lookup would return null.
        rv.scrollToPosition(position);
        idle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View at(View v, int... path) {
        // Walks child indexes in order, e.g. at(v, 0, 4, 1) takes child 0 of v, then its child 4,
        // then that one's child 1.
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    private static String text(View v, int... path) {
        return ((TextView) at(v, path)).getText().toString();
    }

    private static int opened(ScratchCardListActivity activity) throws Exception {
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScratchCardContentActivity.class.getName(), intent.getComponent().getClassName());
        return ((ScratchCardContent) intent.getSerializableExtra(ScratchCardContent.class.getSimpleName())).id;
    }

    @Test
    public void listRowsAndLimitFiveCards() throws Exception {
        scratch("tk-cardlist-list", 7);
        // Card 7 was scratched, so seven card rows remain.
        ScratchCardListActivity activity = open("tk-cardlist-list", 1 + 7 + 1 + 1);
        assertEquals("剩余可刮卡数：7/8", text(row(activity, 0), 0, 3));
        // The countdown reads as mm:ss or hh:mm:ss.
        assertTrue(text(row(activity, 0), 0, 4, 1).matches("\\d\\d:\\d\\d(:\\d\\d)?"));
        // card 1: limit-one badge; card 2: plain; the feed ad; card 4: limit-five with its daily limit, purple
        assertTrue(at(row(activity, 1), 0, 2).isShown());
        View plain = at(row(activity, 2), 0);
        assertEquals("奖￥100元现金", text(plain, 1, 0));
        assertEquals(View.GONE, at(plain, 2).getVisibility());
        assertEquals(R.drawable.shape_round_item_scratch, shadowOf(plain.getBackground()).getCreatedFromResId());
        assertEquals("广告内容", ((TextView) row(activity, 3).findViewById(R.id.tv_native_ad_desc)).getText().toString());
        View five = at(row(activity, 5), 0);
        assertEquals("每日限领3/5", text(five, 1, 1));
        assertTrue(at(five, 1, 1).isShown());
        assertEquals(R.drawable.shape_round_item_scratch_purple, shadowOf(five.getBackground()).getCreatedFromResId());
        assertEquals("没有更多了", text(row(activity, 9), 0));

        // With card 7 gone, rows 1 and 2 hold cards 1 and 2, row 3 the ad, and rows 4 to 8 cards 3
        // to 6 and then 8.
        row(activity, 8).performClick(); // card 8
        assertEquals("今日已领完，明日再来", getTextOfLatestToast());
        // Row 5 is the limit-five card 4, which goes through the video first and opens once 300 ms
        // have passed.
        row(activity, 5).performClick();
        assertEquals("视频结束后即可继续刮卡", getTextOfLatestToast());
        idle(300);
        assertEquals(4, opened(activity));
    }

    @Test
    public void plainCardsOpenAndEveryFifthAfterTheVideo() throws Exception {
        ScratchCardListActivity activity = open("tk-cardlist-plain", 1 + 8 + 1 + 1); // card n at row n, from card 3 on at n + 1 (the ad is row 3)
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the click only shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(activity, 2).performClick();
        assertEquals("无网络，请稍后再试", getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        row(activity, 5).performClick(); // card 4: all 8 cards still in the pack
        assertEquals("你的卡包已满，无法领取", getTextOfLatestToast());
        // Rows 1 and 2 hold cards 1 and 2, so the row index equals the card id; each plain open
        // shows a progress dialog that is dismissed once the detail screen starts.
        for (int card : new int[]{2, 2, 2, 1}) {
            row(activity, card).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertEquals(card, opened(activity));
            assertFalse(progress.isShowing());
        }
        row(activity, 4).performClick(); // card 3
        // The fifth open in a row goes through the video: a toast, no start after 50 ms, and the
        // detail screen after 350 ms in all.
        assertEquals("视频结束后即可继续刮卡", getTextOfLatestToast());
        idle(50);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(300);
        assertEquals(3, opened(activity));
    }

    @Test
    public void errorViewReloads() throws Exception {
        // Nothing listens on loopback port 1, so the first load fails and the list shows only the
        // header and an error row.
        System.setProperty("qrzbt.api", "http://127.0.0.1:1");
        ScratchCardListActivity activity = open("tk-cardlist-error", 2);
        // Restored before the reload click, so the retry reaches the working server.
        System.setProperty("qrzbt.api", api);
        row(activity, 1).findViewById(R.id.btn_reload).performClick();
        TestServer.await(() -> count(activity) == 1 + 8 + 1 + 1);
    }

    @Test
    public void refetchesAtTheDeliveryTime() throws Exception {
        ScratchCardListActivity activity = open("tk-cardlist-time", 1 + 8 + 1 + 1);
        // The server now holds seven cards while the list still shows eight.
        scratch("tk-cardlist-time", 5);
        ItemHeaderScratchCardListBinding binding = DataBindingUtil.getBinding(at(row(activity, 0), 0));
        // Moving the header's end time into the past makes the screen fetch the list again without
        // user action, picking up the removed card.
        binding.getHeaderBean().setEndTime(new Date(System.currentTimeMillis() - 1000));
        TestServer.await(() -> count(activity) == 1 + 7 + 1 + 1);
        assertEquals("剩余可刮卡数：7/8", text(row(activity, 0), 0, 3));
    }

    @Test
    public void floatTopAndBack() throws Exception {
        ScratchCardListActivity activity = open("tk-cardlist-float", 1 + 8 + 1 + 1);
        RecyclerView rv = activity.binding.recyclerView;
        // A 600 px scroll is enough to make the float-to-top button appear.
        rv.scrollBy(0, 600);
        idle(50);
        assertEquals(View.VISIBLE, activity.binding.imageFloatTop.getVisibility());
        activity.binding.imageFloatTop.performClick();
        idle(50);
        assertEquals(View.GONE, activity.binding.imageFloatTop.getVisibility());
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        at(row(activity, 0), 0, 1, 0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ruleAndScheduleDialogs() throws Exception {
        ScratchCardListActivity activity = open("tk-cardlist-dialogs", 1 + 8 + 1 + 1);
        // Header child 2 opens the rule dialog, recognised by its close view.
        at(row(activity, 0), 0, 2).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_close));
        at(row(activity, 0), 0, 4).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_schedule);
        int[] hours = {0, 8, 12, 17, 20}; // the server's delivery times
        assertEquals(hours.length, rows.getChildCount());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < hours.length; i++) {
            View item = rows.getChildAt(i);
            // A time is overdue once its hour is reached; hit marks the first time still ahead,
            // e.g. at 13:00 the 0, 8 and 12 rows are grey and only 17 carries the marker.
            boolean overdue = hours[i] <= hour, hit = !overdue && (i == 0 || hours[i - 1] <= hour);
            assertEquals(String.format("%02d:00:00", hours[i]), text(item, 0));
            assertEquals(hit ? View.VISIBLE : View.GONE, at(item, 1).getVisibility());
            assertEquals(Color.parseColor(overdue ? "#999999" : "#222222"), ((TextView) at(item, 2)).getCurrentTextColor());
            // Backgrounds alternate by row, starting with #d7edff on row 0.
            assertEquals(Color.parseColor(i % 2 == 0 ? "#d7edff" : "#f8fbfe"), ((ColorDrawable) item.getBackground()).getColor());
        }
    }
}
