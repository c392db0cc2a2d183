/*
 * Robolectric tests of the web page screen, started with url and name extras. Each test opens a
 * fresh activity through open, which idles the main looper so the first load has been issued. The
 * WebView is then observed through its shadow: the last loaded URL, the reload count and the
 * installed WebViewClient and WebChromeClient. The tests cover the title and settings, the
 * "android" JavaScript bridge, close and back, pull-to-refresh, error handling with a network
 * check on retry, and the routing of non-web links to other apps.
 */
package com.renrodor.qrzbt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.view.ProgressWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebNoNetActivityTest {
    /**
     * Every test loads this address and compares the WebView's last loaded URL against it.
     */
    private static final String URL = "https://m.shop.example/article/agreement.html";

    private WebNoNetActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebNoNetActivity.class)
                .putExtra("url", URL).putExtra("name", "使用协议");
        WebNoNetActivity activity = Robolectric.buildActivity(WebNoNetActivity.class, intent).setup().get();
        // Runs work posted during start-up so the page load has been issued before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ProgressWebView web(WebNoNetActivity a) {
        return a.findViewById(R.id.webview);
    }

    private static ShadowWebView shadow(WebNoNetActivity a) {
        return shadowOf(web(a));
    }

    @Test
    public void loadsPageWithTitleAndSettings() {
        WebNoNetActivity a = open();
        assertEquals("使用协议", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(URL, shadow(a).getLastLoadedUrl());
        WebSettings s = web(a).getSettings();
        assertTrue(s.getJavaScriptEnabled());
        assertTrue(s.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, s.getCacheMode());
        assertTrue(s.getUserAgentString().endsWith("deyitao"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, s.getMixedContentMode());

        ((WebNoNetActivity.JSObject) shadow(a).getJavascriptInterface("android")).close_window();
        assertTrue(a.isFinishing());
    }

    @Test
    public void closeAndBackLeave() {
        WebNoNetActivity a = open();
        a.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
        WebNoNetActivity b = open();
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void pullRefreshReloadsUntilLoaded() {
        WebNoNetActivity a = open();
        View header = a.findViewById(R.id.fresh_header);
        // autoRefresh returns true when the refresh starts; that triggers exactly one WebView
        // reload and shows the header.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh());
        assertEquals(1, shadow(a).getReloadInvocations());
        assertEquals(View.VISIBLE, header.getVisibility());
        // Progress 100 ends the refresh and hides the header.
        shadow(a).getWebChromeClient().onProgressChanged(web(a), 100);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void loadErrorAndReload() {
        WebNoNetActivity a = open();
        View error = a.findViewById(R.id.ll_error_refresh);
        View content = a.findViewById(R.id.refresh_layout);
        // The proxy answers every method with false, so isForMainFrame() reports a subresource
        // request.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        // An error on a subresource leaves the error view hidden and the page address loaded.
        shadow(a).getWebViewClient().onReceivedError(web(a), image, null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(URL, shadow(a).getLastLoadedUrl());
        // The four-argument callback reports errors for the page itself; it shows the error view,
        // hides the content and replaces the page with about:blank.
        shadow(a).getWebViewClient().onReceivedError(web(a), -2, "net", URL);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("about:blank", shadow(a).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // Without a network, the reload click only toasts the error string and keeps the error
        // view.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.btn_reload).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(net);
        // With the network back, the click hides the error view, shows the content and loads the
        // page address again.
        a.findViewById(R.id.btn_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(URL, shadow(a).getLastLoadedUrl());
    }

    @Test
    public void linkHandling() {
        // Each non-web link is handed to another app and the screen finishes; every case opens its
        // own activity.
        assertLeaves("weixin://dl/business/?t=abc", Intent.ACTION_VIEW, "weixin");
        assertLeaves("pinduoduo://com.xunmeng.pinduoduo/goods.html", Intent.ACTION_VIEW, "pinduoduo");
        // mailto links use ACTION_SENDTO rather than ACTION_VIEW.
        assertLeaves("mailto:help@shop.example", Intent.ACTION_SENDTO, "mailto");
        // For an intent link, the started intent's data takes the scheme named inside it, here
        // zxing.
        assertLeaves("intent://scan/#Intent;scheme=zxing;end", Intent.ACTION_VIEW, "zxing");

        WebNoNetActivity a = open();
        // A plain https link returns false, so the WebView loads it itself and nothing else
        // starts.
        assertFalse(shadow(a).getWebViewClient().shouldOverrideUrlLoading(web(a), "https://m.shop.example/item"));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private void assertLeaves(String link, String action, String scheme) {
        WebNoNetActivity a = open();
        WebViewClient client = shadow(a).getWebViewClient();
        // True means the screen took the link over instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web(a), link));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(scheme, started.getData().getScheme());
        assertTrue(a.isFinishing());
    }
}
