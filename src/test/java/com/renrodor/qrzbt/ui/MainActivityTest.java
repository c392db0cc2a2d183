/*
 * Robolectric tests of the home screen MainActivity. They cover the launch and the moves to the
 * game and to the scratch-card list, the permission request and what a grant sets up, the
 * countdown to the next red-envelope rain stored under hby_time, the rain fetched from TestServer,
 * and the hint and progress dialogs. setUp starts the server, pauses the choreographer, and resets
 * the preference, static and file state that the activity reads, so every launch begins from a
 * known start. The clock moves only through idle, in 100 ms steps, except where a test waits on
 * the server or sleeps for background work.
 */
package com.renrodor.qrzbt.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.dialog.DialogUtils;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.PermissionUtil;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TTAdManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Twenty minutes in ms, 1,200,000, the countdown length the tests expect.
     */
    private static final long MIN20 = 20 * 60 * 1000;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Paused so frames are drawn only when the looper clock is advanced.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        SPUtils.putBoolean(Constants.IS_AUTHOR, true);
        // Static fields outlive a test in the same process, so they are reset here.
        Constants.userInfo = null;
        MainActivity.isAnimationStart = true;
        // Removed so the permission tests can see whether a grant creates it; File.delete removes
        // only a file or an empty directory.
        new File(Constants.appRoot).delete();
    }

    /**
     * setup runs create through resume; idling then runs the tasks the activity posted.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** In steps, as the paused choreographer draws one frame a step. */
    private static void idle(int seconds) {
        // Math.max gives at least one step, so idle(0) still advances 100 ms.
        for (int i = 0; i < Math.max(seconds * 10, 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Counts the direct children of the content frame tagged "red_envelope", which are the views
     * the rain adds.
     */
    private static int envelopes(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            n += "red_envelope".equals(content.getChildAt(i).getTag()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void startShowsHomeAndOpensGameAndScratchCards() {
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        // The launch sets up the ad manager holder and a global RxJava error handler.
        assertNotNull(TTAdManagerHolder.get());
        assertNotNull(RxJavaPlugins.getErrorHandler());
        for (int id : new int[]{R.id.llGameState, R.id.llRedEnvelopes, R.id.tv_hb_time, R.id.imgScratchCard}) {
            assertTrue(a.findViewById(id).isShown());
        }
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.llGameState).performClick();
        ShadowActivity.IntentForResult game = sa.getNextStartedActivityForResult();
        assertEquals(QuickspotActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(MainActivity.CODE_OF_QUICKSPOT, game.requestCode);
        // Cleared while the game is open and set again when the game returns OK.
        assertFalse(MainActivity.isAnimationStart);
        sa.receiveResult(game.intent, Activity.RESULT_OK, null);
        assertTrue(MainActivity.isAnimationStart);
        a.findViewById(R.id.imgScratchCard).performClick();
        assertEquals(ScratchCardListActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
        // Reads the private field by name, so renaming it breaks this line.
        assertFalse(ReflectionHelpers.<Handler>getField(a, "handler").hasMessages(0)); // the pulse stops
    }

    @Test
    public void permissionsGrantedCreateRoot() {
        MainActivity a = launch().get();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // Request code 1, with one result for each of the two requested permissions.
        a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A grant creates the app root and stores control_phone as 1.
        assertTrue(new File(Constants.appRoot).isDirectory());
        assertEquals(1, SPUtils.getInt("control_phone", 0));
    }

    @Test
    public void permissionsDeniedAskAgainOnReturn() {
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        a.onRequestPermissionsResult(1, first.requestedPermissions, denied);
        assertFalse(new File(Constants.appRoot).exists());
        assertEquals(0, SPUtils.getInt("control_phone", 0));
        // A full return to the foreground asks again while permissions stay denied, each time with
        // a new request object.
        c.pause().stop().restart().start().resume();
        ShadowActivity.PermissionsRequest second = shadowOf(a).getLastRequestedPermission();
        assertNotSame(first, second);
        // denied again, then granted in the settings: the next return sets up without asking
        a.onRequestPermissionsResult(1, second.requestedPermissions, denied);
        // Grants at the application level, as a settings change would, without calling
        // onRequestPermissionsResult.
        shadowOf(app).grantPermissions(PermissionUtil.permissionNecessary);
        c.pause().stop().restart().start().resume();
        // Still equal to second, so the return made no new request.
        assertEquals(second, shadowOf(a).getLastRequestedPermission());
        assertTrue(new File(Constants.appRoot).isDirectory());
        assertEquals(1, SPUtils.getInt("control_phone", 0));
    }

    @Test
    public void firstResumeSetsDeadlineAndCountsDown() {
        MainActivity a = launch().get();
        // The first resume stores the deadline; the remaining time lies within 10 s under MIN20,
        // which allows for the launch.
        long left = SPUtils.getLong("hby_time", 0) - System.currentTimeMillis();
        assertTrue(left > MIN20 - 10000 && left <= MIN20);
        idle(1);
        // After one second the text reads 19:5x.
        assertTrue(((TextView) a.findViewById(R.id.tv_hb_time)).getText().toString().startsWith("19:5"));
    }

    @Test
    public void deadlinePassedWithUserRainsAndSetsNewDeadline() throws Exception {
        // A stored user and token make the activity ask TestServer for a rain.
        SPUtils.putString(Constants.USER_INFO, "{\"uid\":\"7\"}");
        SPUtils.putString(Constants.SERVICE_TOKEN, "tk-home-1");
        // 1 ms after the epoch, so the deadline has long passed.
        SPUtils.putLong("hby_time", 1);
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        assertEquals("00:00", ((TextView) a.findViewById(R.id.tv_hb_time)).getText().toString());
        TestServer.await(() -> envelopes(a) > 0);
        // The rain also sets the next deadline about 20 minutes ahead.
        assertTrue(SPUtils.getLong("hby_time", 0) > System.currentTimeMillis() + MIN20 - 10000);
        // Ten seconds of frames remove the envelopes and restart the countdown.
        idle(10);
        assertEquals(0, envelopes(a));
        assertTrue(((TextView) a.findViewById(R.id.tv_hb_time)).getText().toString().startsWith("19:"));

        SPUtils.putLong("hby_time", 1);
        c.pause().resume().pause(); // the rain is asked for, then home leaves before the answer
        TestServer.await(() -> SPUtils.getLong("hby_time", 0) > 1);
        Handler delay = ReflectionHelpers.getField(a, "mDelayHandler");
        Runnable tick = ReflectionHelpers.getField(a, "HBYTimeRun");
        // The private handler and runnable are read by name, so renaming them breaks these lines.
        assertFalse(delay.hasCallbacks(tick)); // no tick while away
        c.resume();
        assertTrue(delay.hasCallbacks(tick));
    }

    @Test
    public void deadlinePassedWithoutUserRequestsNothing() throws Exception {
        SPUtils.putLong("hby_time", 1);
        MainActivity a = launch().get();
        // A real-time sleep gives any background request time to run before the checks.
        Thread.sleep(300);
        idle(2);
        // The deadline is unchanged, so no rain was fetched.
        assertEquals(1, SPUtils.getLong("hby_time", 0));
        assertEquals(0, envelopes(a));
        assertEquals("00:00", ((TextView) a.findViewById(R.id.tv_hb_time)).getText().toString());
    }

    @Test
    public void hintDialogCountsDownAndOkCloses() {
        MainActivity a = launch().get();
        // 2900 ms ahead is shown as 00:02, so partial seconds are cut.
        SPUtils.putLong("hby_time", System.currentTimeMillis() + 2900);
        a.findViewById(R.id.llRedEnvelopes).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView time = d.findViewById(R.id.time);
        assertEquals("00:02", time.getText().toString());
        idle(1);
        assertEquals("00:01", time.getText().toString());
        idle(2);
        // After three seconds in all, the countdown passes zero and the dialog closes itself.
        assertFalse(d.isShowing());

        SPUtils.putLong("hby_time", System.currentTimeMillis() + MIN20);
        a.findViewById(R.id.llRedEnvelopes).performClick();
        int toasts = ShadowToast.shownToastCount();
        // With a network and a deadline ahead, ok closes the dialog without a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A null active network stands for no connection.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.llRedEnvelopes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // ok still closes the dialog but now shows the no-network toast.
        assertEquals("无网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShowsMessageOnlyWhenGiven() {
        TextView withMsg = DialogUtils.createProgressDialog(app, "加载中", false, false).findViewById(R.id.custom_dialog_loading_tv_msg);
        assertEquals(View.VISIBLE, withMsg.getVisibility());
        assertEquals("加载中", withMsg.getText().toString());
        // A null message hides the text view; only visibility is checked, not the two flags.
        TextView none = DialogUtils.createProgressDialog(app, null, true, true).findViewById(R.id.custom_dialog_loading_tv_msg);
        assertEquals(View.GONE, none.getVisibility());
    }
}
