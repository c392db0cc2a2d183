/*
 * Response model whose nested data object carries the server token, read through
 * getData().getToken().
 */
package com.renrodor.qrzbt.model;

/**
 * 微信登录接口返回：data.token 为服务端token
 */
public class WeiXinUserDataModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
