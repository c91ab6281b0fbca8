/*
 * Holds a refund reply: the amount, the way it went back and the list of history steps. Nothing
 * here sets the fields, so every getter returns null until the object is filled from outside.
 */
package com.daltalix.spellgroup.reponse;

import java.util.List;

/**
 * Reply of Api_3_0_1/user/order_refund_history: where a refund went.
 */
public class WhereMoney {

    private String return_money;
    private String return_way;
    private List<ReturnHistoryBean> return_history;

    public String getReturn_money() {
        return return_money;
    }

    public String getReturn_way() {
        return return_way;
    }

    public List<ReturnHistoryBean> getReturn_history() {
        return return_history;
    }

    /**
     * One step of the refund history, with a title, time and text. It is static, so instances need
     * no enclosing WhereMoney.
     */
    public static class ReturnHistoryBean {

        private String title;
        private String time;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }
    }
}
