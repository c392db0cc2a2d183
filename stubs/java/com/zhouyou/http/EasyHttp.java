// Stand-in for the EasyHttp library: form POST requests on one OkHttp client.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.PostRequest;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static OkHttpClient client;

    private EasyHttp() {
    }

    public static void init(Application app) {
        getOkHttpClient();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
