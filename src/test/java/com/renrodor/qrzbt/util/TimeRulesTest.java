/*
 * Robolectric tests that fix the output of the duration formatters in TimeUtils and ResUtils, and
 * the codes NetUtil.getNetWorkState returns for active networks set on a shadowed
 * ConnectivityManager.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeRulesTest {

    @Test
    public void length2timeShowsHoursOnlyWhenThereAreSome() {
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so an hours field is added.
        assertEquals("01:02:05", TimeUtils.length2time(3725000));
        // 125999 ms gives 125 s, which is 2:05. The leftover 999 ms is dropped, not rounded, and
        // there is no hours field.
        assertEquals("02:05", TimeUtils.length2time(125999));
        // This is one millisecond short of an hour, so the result still has only two fields.
        assertEquals("59:59", TimeUtils.length2time(3599999));
        assertEquals("00:00", TimeUtils.length2time(0));
    }

    @Test
    public void resUtilsTimeFormats() {
        // formatTime also drops the extra 999 ms. It does not roll minutes into hours, so 4500000
        // ms is 75 minutes.
        assertEquals("01:30", ResUtils.formatTime(90999));
        assertEquals("75:00", ResUtils.formatTime(4500000));
        // formatTime2 rounds up any part of a second: 2001 ms shows 3s, while exactly 2000 ms
        // shows 2s.
        assertEquals("3s", ResUtils.formatTime2(2001));
        assertEquals("2s", ResUtils.formatTime2(2000));
        assertEquals("0s", ResUtils.formatTime2(0));
    }

    @Test
    public void netUtilStates() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi gives 1 and mobile gives 0. A disconnected network and no active network at all
        // both give -1.
        assertEquals(1, NetUtil.getNetWorkState(ctx));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, NetUtil.getNetWorkState(ctx));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(-1, NetUtil.getNetWorkState(ctx));
        cm.setActiveNetworkInfo(null);
        assertEquals(-1, NetUtil.getNetWorkState(ctx));
    }
}
