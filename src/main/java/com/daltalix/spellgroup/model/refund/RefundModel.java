/*
 * Holds what an after-sale application offers for one order, read from a reply. result carries the
 * order's goods, a list of service types and a list of reason strings. A caller reads getResult,
 * shows order_goods, pairs each ServiceTypeBean's name with its int service_type, and takes the
 * reasons as plain strings.
 */
package com.daltalix.spellgroup.model.refund;

import java.util.List;

/**
 * Reply of /user/getOrderServiceConfig: what an after-sale application offers.
 */
public class RefundModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private OrderGoodsBean order_goods;
        private List<ServiceTypeBean> service_type;
        /**
         * Plain strings with no id beside them, so a chosen reason is identified only by its text
         * or its index.
         */
        private List<String> reason;

        public OrderGoodsBean getOrder_goods() {
            return order_goods;
        }

        public List<ServiceTypeBean> getService_type() {
            return service_type;
        }

        public List<String> getReason() {
            return reason;
        }

        public static class OrderGoodsBean {

            private String list_img;
            private String goods_name;
            /**
             * order_amount is text; showing it needs no parsing, but any arithmetic does.
             */
            private String order_amount;

            public String getList_img() {
                return list_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }

        public static class ServiceTypeBean {

            private String service_name;
            /**
             * An int code kept beside service_name, so the shown text and its code travel in one
             * object; unset it reads as 0.
             */
            private int service_type;

            public String getService_name() {
                return service_name;
            }

            public int getService_type() {
                return service_type;
            }
        }
    }
}
