// Stand-in for the OkGo HTTP library: cookies kept per host in SharedPreferences until they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A new cookie replaces a stored one with the same name, domain and path. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Set<String> kept = new HashSet<>();
        for (Cookie old : stored(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                replaced |= c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path());
            }
            if (!replaced) kept.add(old.toString());
        }
        for (Cookie c : cookies) kept.add(c.toString());
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : stored(url)) {
            if (c.matches(url)) result.add(c);
        }
        return result;
    }

    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (String s : prefs.getStringSet(url.host(), Collections.<String>emptySet())) {
            Cookie c = Cookie.parse(url, s);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) result.add(c);
        }
        return result;
    }
}
