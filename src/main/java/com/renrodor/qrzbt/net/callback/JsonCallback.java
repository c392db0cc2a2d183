/*
 * Turns an OkGo HTTP response into the type named by the subclass's type argument, using
 * GsonConvert. A parsed RootResponse whose code is not 200 becomes an OurServiceException, which
 * OkGo then routes to onError instead of onSuccess.
 */
package com.renrodor.qrzbt.net.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.net.exception.OurServiceException;
import com.renrodor.qrzbt.util.GsonConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 按子类的泛型参数解析Json；code不为200时抛出OurServiceException，走onError
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads T from the direct superclass, so it only works when the subclass itself names a
        // concrete type, as the anonymous callbacks in PhoneLoginDialog do.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        T data;
        try {
            data = GsonConvert.fromJson(new JsonReader(body.charStream()), type);
        } finally {
            // Closed after parsing even if parsing throws; the request URL is still read from the
            // Request afterwards.
            response.close();
        }
        if (data instanceof RootResponse && ((RootResponse) data).code != 200) {
            RootResponse root = (RootResponse) data;
            throw new OurServiceException(root.code, root.msg, response.request().url().toString());
        }
        return data;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
