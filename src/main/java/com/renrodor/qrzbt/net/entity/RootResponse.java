/*
 * Generic envelope with a status code, a message and a typed data payload.
 */
package com.renrodor.qrzbt.net.entity;

/**
 * 服务端统一返回格式 {"code":200,"msg":"ok","data":...}
 */
public class RootResponse<T> {
    public int code;
    public String msg;
    public T data;
}
