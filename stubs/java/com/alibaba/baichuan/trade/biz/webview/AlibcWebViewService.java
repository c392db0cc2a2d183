// Stand-in for Alibaba's trade SDK web-view service: handles no URL, so the web view loads it.
package com.alibaba.baichuan.trade.biz.webview;

import android.webkit.WebView;

public class AlibcWebViewService {
    public static boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isTrade, Object extra) {
        return false;
    }
}
