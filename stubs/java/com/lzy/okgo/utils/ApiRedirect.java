// Stand-in helper shared by the OkGo and EasyHttp stand-ins: with the System property qrzbt.api
// set (e.g. http://127.0.0.1:8080) every request goes to its scheme, host and port, path and query
// kept; unset, URLs stay as written.
package com.lzy.okgo.utils;

import okhttp3.HttpUrl;

public final class ApiRedirect {
    private ApiRedirect() {
    }

    public static HttpUrl apply(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("qrzbt.api");
        if (base == null || base.isEmpty()) return target;
        HttpUrl api = HttpUrl.get(base);
        return target.newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build();
    }
}
