/*
 * Holds what a login reply returns: result carries token, user_md5, nickname and head_pic as text,
 * reached as getResult().getToken() and so on. Nothing here sets a field, so any field left
 * unfilled reads as null.
 */
package com.daltalix.spellgroup.model.user;

/**
 * Reply of /login/login and /chaoshi/login.
 */
public class LoginModle {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private String user_md5;
        private String nickname;
        private String head_pic;

        public String getToken() {
            return token;
        }

        public String getUser_md5() {
            return user_md5;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
