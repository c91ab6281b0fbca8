package com.daltalix.spellgroup.model;

import com.daltalix.spellgroup.reponse.Store;

import java.util.List;

/**
 * Reply of Api_3_0_1/Coupon/couponList_blend: the user's coupons of the platform and of stores,
 * as the red-packet list (adapter/RedPackeageAdapter) shows them.
 */
public class CouponActModle {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon: store ("0" = the platform) and its logo, amount, condition text, last day, and
     * the time it can be claimed until (epoch seconds).
     */
    public static class ListBean {
        private String store_id;
        private Store store_info;
        private String money;
        private String condition;
        private String end_day;
        private String send_end_time;

        public String getStore_id() {
            return store_id;
        }

        public Store getStore_info() {
            return store_info;
        }

        public String getMoney() {
            return money;
        }

        public String getCondition() {
            return condition;
        }

        public String getEnd_day() {
            return end_day;
        }

        public String getSend_end_time() {
            return send_end_time;
        }
    }
}
