/*
 * Reply envelope whose result holds an order id and a pay_detail block of payment request values:
 * appid, parentid, prepayid, noncestr, timestamp and sign.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class BuyResponse extends BaseResponse {
    private CommunityData result;

    public CommunityData getResult() {
        return result;
    }

    public static class CommunityData implements Serializable {
        private String order_id;
        private PayDetail pay_detail;

        public String getOrder_id() {
            return order_id;
        }

        public PayDetail getPay_detail() {
            return pay_detail;
        }
    }

    /**
     * Every value here is text, timestamp included, so a caller needing a number must parse it;
     * sign is passed along as received, and this class computes nothing.
     */
    public static class PayDetail implements Serializable {
        private String appid;
        private String parentid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getParentid() {
            return parentid;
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
    }
}
