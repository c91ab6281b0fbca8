/*
 * Holds the parsed shipment of one order: result carries the order summary in order_info and the
 * tracking steps in express. Entries of express keep the reply's order, since nothing here sorts
 * them, and each time stays a string.
 */
package com.daltalix.spellgroup.model.Order;

import java.util.List;

/**
 * Reply of /user/getExpressInfo: the order's shipment and its trace.
 */
public class ExpressModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Either part may be null when the reply leaves it out; the getters return the fields
     * themselves.
     */
    public static class ResultBean {

        private OrderInfoBean order_info;
        private List<ExpressBean> express;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<ExpressBean> getExpress() {
            return express;
        }

        /**
         * One tracking step: a time string and its text in context, both unparsed.
         */
        public static class ExpressBean {

            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }

        /**
         * All values, the amount and status included, are strings as sent; no number or status
         * code is derived here.
         */
        public static class OrderInfoBean {

            private String list_img;
            private String goods_name;
            private String order_amount;
            private String address;
            private String logistics_name;
            private String logistics_mobile;
            private String logistics_order_sn;
            /**
             * Read as text; compare it as a string rather than as a number.
             */
            private String logistics_status;

            public String getList_img() {
                return list_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getAddress() {
                return address;
            }

            public String getLogistics_name() {
                return logistics_name;
            }

            public String getLogistics_mobile() {
                return logistics_mobile;
            }

            public String getLogistics_order_sn() {
                return logistics_order_sn;
            }

            public String getLogistics_status() {
                return logistics_status;
            }
        }
    }
}
