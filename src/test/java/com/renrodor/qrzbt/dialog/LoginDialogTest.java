/*
 * Robolectric tests of the login flows reached from MainActivity: the login dialog and its phone
 * option, WeChat answers delivered through WXEntryActivity, the login broadcast receiver, the
 * new-gift dialogs, and phone-code login against the local server. Each test starts with no user
 * and a fresh LocalBroadcastManager, and records listener callbacks in heard and posted events in
 * events. Background requests are waited on with TestServer.await, which turns the main looper
 * until a condition holds.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrodor.qrzbt.LoginBroadcastReceiver;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.bean.ThirdUserBean;
import com.renrodor.qrzbt.bean.UserBean;
import com.renrodor.qrzbt.event.LoginSuccessEvent;
import com.renrodor.qrzbt.event.MainLoginUpDataEvent;
import com.renrodor.qrzbt.event.NewGiftEvent;
import com.renrodor.qrzbt.ui.MainActivity;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.RxBus;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    /**
     * Callback names in call order, so tests can assert exact sequences such as login then error.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Every EventBus event posted while this test is registered, plus RxBus events in the one test
     * that subscribes.
     */
    private final List<Object> events = new ArrayList<>();
    private final OnLoginListener listener = new OnLoginListener() {
        public void onLogin() { heard.add("login"); }
        public void onCancel() { heard.add("cancel"); }
        public void onError() { heard.add("error"); }
        public void onFinish() { heard.add("finish"); }
    };

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clears the logged-in user held in a static field, which would otherwise carry over
        // between tests in the same JVM.
        Constants.userInfo = null;
        // receivers of earlier tests stay in the process-wide LocalBroadcastManager
        Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        // Setting the singleton field to null by reflection makes the next getInstance build a new
        // manager with no receivers.
        f.set(null, null);
        // The catch-all Object subscriber records every event posted to the default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is a static singleton, so without unregistering it would keep
        // delivering to this finished test instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void goldTapOpensLoginWithPhoneOptionOnlyWhenAllowed() {
        MainActivity home = startHome().get();
        // While not logged in, llGold opens the login dialog, and its phone option stays GONE
        // until CONTROL_PHONE is 1.
        home.findViewById(R.id.llGold).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        assertEquals(View.GONE, login.findViewById(R.id.phone_login).getVisibility());

        // A new tap after the setting changes builds a dialog whose phone option is visible.
        SPUtils.putInt(Constants.CONTROL_PHONE, 1);
        home.findViewById(R.id.llGold).performClick();
        login = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_login).getVisibility());

        // With LOGIN true the tap opens no dialog, so the latest dialog is still the previous one.
        SPUtils.putBoolean(Constants.LOGIN, true);
        home.findViewById(R.id.llGold).performClick();
        assertSame(login, ShadowDialog.getLatestDialog());
    }

    @Test
    public void wechatOptionWithoutWechatToastsAndErrorsOncePerSecond() {
        DialogUtils.showLoginDialog(startHome().get(), listener);
        Dialog login = ShadowDialog.getLatestDialog();
        View wx = login.findViewById(R.id.wx_login);
        // The first click reports login, closes the dialog, toasts that WeChat is missing and
        // reports error.
        wx.performClick();
        wx.performClick(); // double click: ignored
        ShadowLooper.idleMainLooper();
        assertFalse(login.isShowing());
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("login", "error"), heard);
        // Advancing the main-looper clock by one second lets the next click through, adding one
        // more login callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wx.performClick();
        assertEquals(Arrays.asList("login", "error", "login"), heard);
    }

    @Test
    public void wechatFirstLoginStoresTokenAndUserAndShowsGift() throws Exception {
        ActivityController<MainActivity> home = startHome();
        DialogUtils.showLoginDialog(home.get(), listener);
        Dialog login = ShadowDialog.getLatestDialog();
        // ERR_OK with a code makes the app exchange that code with the local server; the test
        // waits until user info has been fetched.
        wechatAnswers(home, BaseResp.ErrCode.ERR_OK, "login-first");
        TestServer.await(() -> Constants.userInfo != null);
        assertTrue(Constants.isLogin());
        // The token stored is the one the server returns for the code login-first.
        assertEquals("tk-wx-login-first", SPUtils.getString(Constants.SERVICE_TOKEN, ""));
        // IS_FIRST_LOGIN is saved as "1" after the first login; the next test presets it to take
        // the later-login path.
        assertEquals("1", SPUtils.getString(Constants.IS_FIRST_LOGIN, ""));
        assertTrue(SPUtils.getString(Constants.USER_INFO, "").contains("\"uid\":\"" + Constants.userInfo.uid + "\""));
        // A first login posts LoginSuccessEvent but no MainLoginUpDataEvent.
        assertEquals(1, count(LoginSuccessEvent.class));
        assertEquals(0, count(MainLoginUpDataEvent.class));
        assertEquals(2, gifts()); // the first-login gift and the npc_step_reward gift
        assertFalse(login.isShowing());
        assertFalse(heard.contains("error"));
    }

    @Test
    public void wechatLaterLoginNotifiesHomeAndGiftOnlyOnFirstUserInfo() throws Exception {
        // Presetting IS_FIRST_LOGIN to "1" makes this a later login.
        SPUtils.putString(Constants.IS_FIRST_LOGIN, "1");
        ActivityController<MainActivity> home = startHome();
        // RxBus events go into the same list, so counts cover events sent on either bus. The
        // subscription is disposed in finally because RxBus is a process-wide singleton.
        Disposable bus = RxBus.getInstance().toObserverable().subscribe(events::add);
        try {
            for (int round = 1; round <= 2; round++) {
                // Clearing the user each round makes the await wait for this round's fetch rather
                // than pass on the previous one.
                Constants.userInfo = null;
                DialogUtils.showLoginDialog(home.get(), listener);
                wechatAnswers(home, BaseResp.ErrCode.ERR_OK, "login-later");
                TestServer.await(() -> Constants.userInfo != null);
                // Both event counts rise by one each round, while the gift count stays at one
                // across both rounds.
                assertEquals(round, count(MainLoginUpDataEvent.class));
                assertEquals(round, count(LoginSuccessEvent.class));
                assertEquals(1, gifts()); // the same user again: npc_step_reward 0
            }
        } finally {
            bus.dispose();
        }
    }

    @Test
    public void wechatCancelDenialAndOtherErrorsFinish() {
        ActivityController<MainActivity> home = startHome();
        // User cancel and auth denied both show the same toast and only call onCancel.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            heard.clear();
            DialogUtils.showLoginDialog(home.get(), listener);
            wechatAnswers(home, errCode, null);
            ShadowLooper.idleMainLooper();
            assertEquals("微信登陆已被取消", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.singletonList("cancel"), heard);
        }
        heard.clear();
        DialogUtils.showLoginDialog(home.get(), listener);
        wechatAnswers(home, BaseResp.ErrCode.ERR_SENT_FAILED, null); // any other code is an error
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("error"), heard);
        // A failed answer must leave no user stored.
        assertFalse(Constants.isLogin());
    }

    @Test
    public void receiverIgnoresQQAndServerRefusalIsAnError() throws Exception {
        ActivityController<MainActivity> home = startHome();
        DialogUtils.showLoginDialog(home.get(), listener);
        ThirdUserBean qq = new ThirdUserBean();
        qq.code = "login-qq";
        // A QQ login broadcast reaches the receiver while the login dialog is open; nothing may
        // reach the listener.
        LocalBroadcastManager.getInstance(home.get()).sendBroadcast(new Intent(LoginBroadcastReceiver.ACTION_QQ_LOGIN)
                .putExtra("user", qq).putExtra("status", LoginBroadcastReceiver.LoginStatus.Complete));
        ShadowLooper.idleMainLooper();
        assertTrue(heard.isEmpty());
        wechatAnswers(home, BaseResp.ErrCode.ERR_OK, ""); // the server refuses an empty code
        // Waits for the failure callback, then sleeps and idles again to catch any late callback,
        // so exactly one error is heard.
        TestServer.await(() -> !heard.isEmpty());
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("error"), heard);
        assertFalse(Constants.isLogin());
    }

    @Test
    public void newGiftOpensGiftAndPostsEventDeleteOnlyCloses() {
        MainActivity home = startHome().get();
        DialogUtils.showNewGiftDialog(home);
        Dialog gift = ShadowDialog.getLatestDialog();
        // imgDelete only closes: no other dialog is created, so the latest dialog is still the
        // closed gift.
        gift.findViewById(R.id.imgDelete).performClick();
        assertFalse(gift.isShowing());
        assertSame(gift, ShadowDialog.getLatestDialog());

        DialogUtils.showNewGiftDialog(home);
        gift = ShadowDialog.getLatestDialog();
        // Tapping tv replaces the gift with NewGiftOpenDialog and posts one NewGiftEvent.
        gift.findViewById(R.id.tv).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open instanceof NewGiftOpenDialog && open.isShowing());
        assertFalse(gift.isShowing());
        assertEquals(1, count(NewGiftEvent.class));
        // tv_get closes the open dialog.
        open.findViewById(R.id.tv_get).performClick();
        assertFalse(open.isShowing());

        DialogUtils.showNewGiftOpenDialog(home);
        open = ShadowDialog.getLatestDialog();
        // The open dialog can also be shown directly, and its imgDetele view closes it.
        open.findViewById(R.id.imgDetele).performClick();
        assertFalse(open.isShowing());
    }

    @Test
    public void phoneLoginChecksFieldsCountsDownAndLogsIn() throws Exception {
        SPUtils.putInt(Constants.CONTROL_PHONE, 1);
        startHome().get().findViewById(R.id.llGold).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.phone_login).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone instanceof PhoneLoginDialog);
        EditText etPhone = phone.findViewById(R.id.et_phone);
        EditText etCode = phone.findViewById(R.id.et_code);
        TextView getCode = phone.findViewById(R.id.tv_get_code);
        View ok = phone.findViewById(R.id.tv_phone_login);

        // Empty fields are checked phone first, then code, each with its own toast.
        ok.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        etPhone.setText("13800005678");
        ok.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Once the server confirms the code was sent, the button text counts down from 300s; one
        // simulated second later it reads 299s.
        getCode.performClick();
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("299s", getCode.getText().toString());

        // A wrong code keeps the phone dialog open and the user logged out; 5678 is the code the
        // local server accepts for this number.
        etCode.setText("0000");
        ok.performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phone.isShowing() && !Constants.isLogin());

        etCode.setText("5678");
        ok.performClick();
        // Success closes both the phone and login dialogs and saves the token the server returns
        // for this number.
        TestServer.await(() -> !phone.isShowing());
        assertFalse(login.isShowing());
        assertTrue(Constants.isLogin());
        assertEquals("tk-ph-13800005678", SPUtils.getString(Constants.SERVICE_TOKEN, ""));
        TestServer.await(() -> Constants.getUserInfo() != null); // the red-envelope rain needs it
        assertEquals("13800005678", Constants.getUserInfo().mobile);
        assertEquals(1, count(LoginSuccessEvent.class));

        ThirdUserBean late = new ThirdUserBean(); // the login dialog's receiver is gone
        late.code = "late";
        // A WeChat authorization broadcast after the login dialog is gone must not replace the
        // phone-login token. The idles around a 300 ms sleep give any background request time to
        // finish.
        LoginBroadcastReceiver.sendWeChatAuthorize(login.getContext(), late, LoginBroadcastReceiver.LoginStatus.Complete);
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("tk-ph-13800005678", SPUtils.getString(Constants.SERVICE_TOKEN, ""));
    }

    @Test
    public void userBeanSerializesWithItsUserInfo() throws Exception {
        UserBean user = new UserBean();
        user.setUser_info(Collections.singletonList(new UserBean.UserInfo()));
        // writeObject throws NotSerializableException if UserBean or its nested UserInfo is not
        // Serializable, so the test passes only when both serialize.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(user);
    }

    private ActivityController<MainActivity> startHome() {
        // Consent is marked as given so that the consent dialog does not appear and become the
        // latest dialog.
        SPUtils.putBoolean(Constants.IS_AUTHOR, true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** WeChat hands its answer to WXEntryActivity, which must finish; home comes back to the front. */
    private void wechatAnswers(ActivityController<MainActivity> home, int errCode, String code) {
        // Pausing home and resuming it afterwards mimics leaving the app for WeChat and coming
        // back.
        home.pause();
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // onResp is called directly with the given error code and code, without going through the
        // WeChat SDK's intent handling.
        wx.get().onResp(resp);
        // WXEntryActivity must finish itself after every answer.
        assertTrue(wx.get().isFinishing());
        wx.pause().stop().destroy();
        home.resume();
    }

    private int count(Class<?> type) {
        int n = 0;
        // Matching uses isInstance, so subclasses of type are counted too.
        for (Object e : events) if (type.isInstance(e)) n++;
        return n;
    }

    private int gifts() {
        int n = 0;
        // Counts every NewGiftDialog shown so far, including ones already closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof NewGiftDialog) n++;
        return n;
    }
}
