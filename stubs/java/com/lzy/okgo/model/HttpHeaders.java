// Stand-in for the OkGo HTTP library: a set of request headers (the app only creates an empty one).
package com.lzy.okgo.model;

public class HttpHeaders {
}
