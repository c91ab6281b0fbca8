/*
 * Holds what a reply returns after registering a market user: result carries a token and a
 * nickname, both text, reached as getResult().getToken(). result stays null unless filled, and
 * there are no setters.
 */
package com.daltalix.spellgroup.model.market;

/**
 * Reply of /chaoshi/register: the new market user's token.
 */
public class MarketBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private String nickname;

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
