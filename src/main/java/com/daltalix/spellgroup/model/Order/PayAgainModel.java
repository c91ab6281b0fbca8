/*
 * Holds the pay parameters for an order that already exists, under result. ResultBean has the same
 * seven string keys as PayModel's PayCodeBean, yet the two are separate types, so code that takes
 * one does not accept the other.
 */
package com.daltalix.spellgroup.model.Order;

/**
 * Reply of /user/getPay: the pay parameters for an existing order.
 */
public class PayAgainModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Stored and returned unchanged, like the other six keys.
         */
        private String alipay_text;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getAlipay_text() {
            return alipay_text;
        }
    }
}
