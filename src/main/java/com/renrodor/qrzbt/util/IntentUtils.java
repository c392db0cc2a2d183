/*
 * Helps a WebView host with links that are not web pages. isMailOrIntent opens mailto: and intent:
 * URLs through the given Context. startActivityForUrl hands tel:, sms: and market: URLs to the
 * system through the stored Activity. Each returns true only when it started an activity, so a
 * false result leaves the URL to the caller.
 */
package com.renrodor.qrzbt.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * WebView 中非网页链接的跳转
 */
public class IntentUtils {
    private final Activity activity;

    public IntentUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * mailto: 打开邮件，intent: 按 Intent.parseUri 打开；已处理返回true
     */
    public boolean isMailOrIntent(Context context, String url) {
        try {
            if (url.startsWith("mailto:")) {
                context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                return true;
            }
            if (url.startsWith("intent:")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component means the parsed intent can only
                // reach activities that accept browser links, not a component named in the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                context.startActivity(intent);
                return true;
            }
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * tel:、sms:、market: 链接交给系统打开；已打开返回true，其他(含 http(s)、weixin://、pinduoduo://)返回false
     */
    public boolean startActivityForUrl(WebView webView, String url) {
        if (!(url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("market:"))) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
