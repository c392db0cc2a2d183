// Stand-in for the EasyHttp library: the result callback of a request, called on the main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
