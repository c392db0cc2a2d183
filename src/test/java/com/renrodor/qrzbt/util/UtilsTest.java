/*
 * Robolectric tests for the app's util helpers, each set up through shadows rather than a device.
 * The clock is moved by setClock for the date and time-window checks. A fake APK is written to
 * carry a channel entry, and telephony and secure settings are set to steer the device-id
 * fallbacks. Recorded toasts are inspected for the messages shown. Preferences, Gson list parsing
 * and dp/px conversion at xxhdpi are also checked.
 */
package com.renrodor.qrzbt.util;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.*;

import com.renrodor.qrzbt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.zip.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(instrumentedPackages = "com.renrodor.qrzbt.util") // TimeUtils then reads Robolectric's clock
    public void timeUtils() {
        // With the clock at 07:00 on 7 March, a time on the same day shows only a space and the
        // hour and minute. A time on an earlier day also shows the month and day.
        setClock(7);
        assertEquals(" 09:05", TimeUtils.getTimeString("2024-03-07 09:05:00"));
        assertEquals("03月06日 23:59", TimeUtils.getTimeString("2024-03-06 23:59:00"));
        assertFalse(TimeUtils.isCurrentInTimeScope(8, 0, 14, 0));
        // When the end is before the start, the window runs past midnight: 22:00 to 08:00 holds
        // 07:00 and 23:00 but not 12:00.
        assertTrue(TimeUtils.isCurrentInTimeScope(22, 0, 8, 0)); // after midnight
        setClock(12);
        assertTrue(TimeUtils.isCurrentInTimeScope(8, 0, 14, 0));
        assertFalse(TimeUtils.isCurrentInTimeScope(22, 0, 8, 0));
        setClock(23);
        assertTrue(TimeUtils.isCurrentInTimeScope(22, 0, 8, 0)); // before midnight
        // 90125000 ms is 90125 s, which is 25 h 2 min 5 s. The hours do not wrap at a day, and the
        // seconds are dropped.
        assertArrayEquals(new String[]{"25", "02"}, TimeUtils.getHourAndMinute(90_125_000));
    }

    @Test
    public void gsonConvertFromJson2List() {
        // Unquoted keys are accepted. The second element's y comes back as -4.
        assertEquals(-4f, GsonConvert.fromJson2List("[{x:1,y:2},{x:3,y:-4}]", Point.class).get(1).y, 0f);
    }

    @Test
    public void channelAndDeviceId() throws Exception {
        // With no matching entry in the APK, the channel falls back to "0".
        assertEquals("0", ChannelUtils.getChannel(app, "qrzbtchannel"));
        File apk = new File(app.getCacheDir(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/qrzbtchannel_huawei"));
        }
        // Pointing sourceDir at the fake APK makes getChannel scan it. The channel is the part of
        // the entry name after the prefix and the underscore.
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("huawei", ChannelUtils.getChannel(app, "qrzbtchannel"));
        // A run of zeros counts as a match. Any other digit, like the 1 in "001", does not.
        assertTrue(ChannelUtils.equalStr("000000"));
        assertFalse(ChannelUtils.equalStr("001"));

        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Without this permission the shadow would not hand out the device id.
        tm.setReadPhoneStatePermission(true);
        tm.setDeviceId("864123456789012");
        assertEquals("864123456789012", ChannelUtils.getDeviceID(app));
        // An all-zero device id is rejected, so the id falls back to ANDROID_ID.
        tm.setDeviceId("000000000000000");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", ChannelUtils.getDeviceID(app));
        // This fixed ANDROID_ID is rejected as well, so the id comes from Installation.id instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(Installation.id(app), ChannelUtils.getDeviceID(app));
    }

    @Test
    public void spHelper() {
        // A missing key reads as "", and the "first" flag defaults to true. The array form gives
        // one value per key, in order. DeleteShared removes the stored token.
        assertEquals("", SPHelper.GetValueByKey(app, "weixin_token"));
        assertTrue(SPHelper.GetBooleanValueByKey(app, "first"));
        SPHelper.PutValue(app, "weixin_token", "t1");
        assertArrayEquals(new String[]{"", "t1"}, SPHelper.GetValueByKey(app, new String[]{"none", "weixin_token"}));
        SPHelper.DeleteShared(app);
        assertEquals("", SPHelper.GetValueByKey(app, "weixin_token"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityUtil() {
        // At xxhdpi the density is 3. 10.3 × 3 = 30.9, which rounds to 31, and 31 / 3 ≈ 10.33
        // gives 10.
        assertEquals(31, DensityUtil.dip2px(app, 10.3f));
        assertEquals(10, DensityUtil.px2dip(app, 31));
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 20));
        // With true, the margins are taken as dp and tripled: 1, 2, 3, 4 become left 3, right 6,
        // top 9, bottom 12. The height of 20 survives the switch to margin params.
        DensityUtil.setViewMargin(app, view, true, 1, 2, 3, 4);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertArrayEquals(new int[]{3, 6, 9, 12, 20}, new int[]{lp.leftMargin, lp.rightMargin, lp.topMargin, lp.bottomMargin, lp.height});
    }

    @Test
    public void toasts() {
        // the umeng SDK may toast on its own from App's start, so toasts are looked up by text
        ToastHelper.show(app, "");
        ToastHelper.show(app, R.string.net_error);
        DebugUtil.toast(app, "debug");
        // An empty message is not shown. A string resource id is shown as its text.
        assertFalse(ShadowToast.showedToast(""));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.net_error)) && ShadowToast.showedToast("debug"));
    }

    /**
     * clear() zeroes every field, including milliseconds, so the set time is exact. The assert
     * fails the test if the clock refuses the time; timeUtils only ever moves it forward (07:00,
     * 12:00, 23:00).
     */
    private static void setClock(int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 7, hour, 0, 30);
        assertTrue(SystemClock.setCurrentTimeMillis(c.getTimeInMillis()));
    }
}
