/*
 * Serializable profile and credentials from a third-party login, tagged with the provider in
 * thirdPartyType.
 */
package com.renrodor.qrzbt.bean;

import java.io.Serializable;

public class ThirdUserBean implements Serializable {
    private static final long serialVersionUID = 4571154938171175051L;
    public String access_token;
    public String open_id;
    public String union_id;
    public int user_sex;
    public String user_name;
    public String user_img;
    public String code;
    public String login_activity;
    public ThirdPartyType thirdPartyType;

    /**
     * Each provider carries a display name: the Chinese word for WeChat, or the plain string QQ.
     */
    public enum ThirdPartyType {
        WeChat("微信"),
        QQ("QQ");

        public final String name;

        ThirdPartyType(String name) {
            this.name = name;
        }
    }


}
