/*
 * Holds one parsed page of the order list: result has the rows in list and the page count in
 * page_total. Each row carries an order's goods, amounts, store and status text plus a
 * ButtonModel, with amounts and counts kept as strings.
 */
package com.daltalix.spellgroup.model.Order;

import java.util.List;

/**
 * Reply of /user/getOrderList: one page of orders.
 */
public class OrderListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * An int, left at 0 when the key is absent.
         */
        private int page_total;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage_total() {
            return page_total;
        }

        /**
         * One order row; every field is read-only except status_info.
         */
        public static class ListBean {

            private String order_sn;
            private String goods_id;
            private String goods_name;
            private String list_img;
            private String goods_num;
            private String order_amount;
            /**
             * Kept apart from order_amount; nothing here adds the two.
             */
            private String shipping_price;
            private String spec_key_name;
            private String status_info;
            private String store_name;
            private String store_logo;
            private ButtonModel button;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getList_img() {
                return list_img;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getShipping_price() {
                return shipping_price;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getStatus_info() {
                return status_info;
            }

            /**
             * The only setter: status_info can be changed in memory, so a row may show a status
             * the server has not sent until the page is loaded again.
             */
            public void setStatus_info(String status_info) {
                this.status_info = status_info;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public ButtonModel getButton() {
                return button;
            }
        }
    }
}
