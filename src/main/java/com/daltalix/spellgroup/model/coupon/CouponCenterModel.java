/*
 * Nests the coupon centre reply as result, then list, then one ListBean per coupon. Every ListBean
 * field is a String except is_receive, an int. That int is also the only field with a setter, so a
 * caller can change it on the loaded object without a new request.
 */
package com.daltalix.spellgroup.model.coupon;

import java.util.List;

/**
 * Reply of /coupon/getCouponPosition: the coupon centre.
 */
public class CouponCenterModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String coupon_id;
            private String name;
            private String money;
            private String is_share;
            /**
             * An int, so a coupon with no value reads as 0, while is_share beside it holds text.
             */
            private int is_receive;
            private String after_share_money;
            private String origin_label;
            private String use_desc;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getIs_share() {
                return is_share;
            }

            public int getIs_receive() {
                return is_receive;
            }

            /**
             * Changes only this object and sends nothing anywhere.
             */
            public void setIs_receive(int is_receive) {
                this.is_receive = is_receive;
            }

            public String getAfter_share_money() {
                return after_share_money;
            }

            public String getOrigin_label() {
                return origin_label;
            }

            public String getUse_desc() {
                return use_desc;
            }
        }
    }
}
