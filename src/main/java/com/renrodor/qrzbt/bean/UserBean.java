/*
 * Serializable login result holding two token strings and a list of user entries, with plain
 * getters and setters over public fields.
 */
package com.renrodor.qrzbt.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    public String token;
    public List<UserInfo> user_info;
    public String auth_token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_info(List<UserInfo> user_info) {
        this.user_info = user_info;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getToken() {
        return token;
    }

    public List<UserInfo> getUser_info() {
        return user_info;
    }

    public String getAuth_token() {
        return auth_token;
    }

    /**
     * This nested UserInfo holds only a nickname and an avatar. It is the element type of
     * user_info, because inside UserBean it shadows the separate top-level UserInfo class.
     */
    public static class UserInfo implements Serializable {
        private String nickname;
        private String avatar;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }


}
