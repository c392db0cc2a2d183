// Stand-in for the EasyHttp library: a form POST whose body text goes to the callback.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.utils.ApiRedirect;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /** Posts on a background thread; onSuccess (2xx body) or onError on the main thread. */
    public void execute(SimpleCallBack<String> callback) {
        OkHttpClient client = EasyHttp.getOkHttpClient();
        client.dispatcher().executorService().execute(() -> {
            String body = null;
            ApiException error = null;
            try {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(ApiRedirect.apply(url)).post(form.build()).build();
                try (okhttp3.Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    body = response.body().string();
                }
            } catch (Exception e) {
                error = new ApiException(e);
            }
            final String result = body;
            final ApiException exception = error;
            MAIN.post(() -> {
                if (exception == null) callback.onSuccess(result);
                else callback.onError(exception);
            });
        });
    }
}
