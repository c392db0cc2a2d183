/*
 * Carries three authorization strings, union id, open id and access token, each filled through its
 * own setter without checks.
 */
package com.renrodor.qrzbt.bean;

/**
 * 第三方(微信)授权信息
 */
public class AuthInfo {
    private String unionid;
    private String openid;
    private String access_token;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
