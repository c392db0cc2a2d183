package com.renrodor.qrzbt.support;

/**
 * 服务端接口地址
 */
public class ConstValue {
    //用户信息
    public static final String MY_INFO = "https://api.service.example/v1/user/info";
    //手机验证码(phone)
    public static final String PHONE_CODE = "https://api.service.example/v1/publicx/sendCode";
    //手机号登录(phone, code)
    public static final String PHONE_LOGIN = "https://api.service.example/v1/publicx/phoneLogin";
}
