// Stand-in for the OkGo HTTP library: the callback of a request (see Request.execute for threads).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Runs on a background thread; a thrown error goes to onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
