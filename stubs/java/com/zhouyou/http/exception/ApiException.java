// Stand-in for the EasyHttp library: a failed request, with the failure as its cause.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
