/*
 * Unchecked exception carrying a numeric code, a message and the API it concerns. getMessage
 * returns only msg, and printStackTrace logs the three fields as one error line through Logger
 * instead of printing a stack trace.
 */
package com.renrodor.qrzbt.net.exception;

import com.orhanobut.logger.Logger;

/**
 * 自定义异常类型
 */

public class OurServiceException extends RuntimeException {

    private static final long serialVersionUID = 5406130439139326126L;

    public String msg;
    public int code;
    public String api;

    /**
     * 异常
     * @param code 异常code
     * @param msg msg 异常信息
     * @param api 接口
     */
    public OurServiceException(int code, String msg, String api) {
        this.code = code;
        this.msg = msg;
        this.api=api;

    }

    @Override
    public void printStackTrace() {
        Logger.e( "--------------code:" + code + " msg:" + msg+" api:"+api);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
