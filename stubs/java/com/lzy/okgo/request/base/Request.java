// Stand-in for the OkGo HTTP library: a request's form parameters and its execution.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.ApiRedirect;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        form.add(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    /**
     * onStart now; the call (retried up to the retry count on an I/O failure) and convertResponse
     * on a background thread; onSuccess or onError, then onFinish, on the main thread.
     */
    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int retryCount = OkGo.getInstance().getRetryCount();
        client.dispatcher().executorService().execute(() -> {
            Response<T> result;
            try {
                result = Response.success(call(client, retryCount, callback));
            } catch (Throwable e) {
                result = Response.error(e);
            }
            final Response<T> response = result;
            MAIN.post(() -> {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            });
        });
    }

    private T call(OkHttpClient client, int retryCount, AbsCallback<T> callback) throws Throwable {
        // Unlike OkGo, which posts to the URL as given, this stub passes it through ApiRedirect,
        // so with the qrzbt.api property set the request goes to that scheme, host and port
        // instead.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(ApiRedirect.apply(url)).post(form.build()).build();
        okhttp3.Response raw = null;
        for (int i = 0; raw == null; i++) {
            try {
                raw = client.newCall(request).execute();
            } catch (IOException e) {
                if (i >= retryCount) throw e;
            }
        }
        try {
            return callback.convertResponse(raw);
        } finally {
            raw.close();
        }
    }
}
