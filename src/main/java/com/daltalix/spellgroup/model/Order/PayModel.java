/*
 * Holds the answer to submitting an order: result gives the new order_sn, a group_id and pay_code
 * with the parameters for paying. Unlike the pay_code strings in the detail and checkout replies,
 * pay_code here is a whole object.
 */
package com.daltalix.spellgroup.model.Order;

/**
 * Reply of /buy/submit: the new order and its pay parameters.
 */
public class PayModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String order_sn;
        /**
         * A string as sent, null when the reply leaves it out.
         */
        private String group_id;
        private PayCodeBean pay_code;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGroup_id() {
            return group_id;
        }

        public PayCodeBean getPay_code() {
            return pay_code;
        }

        /**
         * The same seven string fields as PayAgainModel.ResultBean, duplicated as a type of its
         * own.
         */
        public static class PayCodeBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;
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
}
