/*
 * Holds the parsed detail of one order, all under result: order and goods data, the store, the
 * consignee's address, pay options, action buttons, a timed tip and group-buy progress. Nearly
 * every scalar is kept as a string, so amounts, counts and ids must be parsed by whoever reads
 * them. Only tips.time (a long) and the service button's type (an int) are numbers. Nested parts
 * are their own static classes and come back null when the reply lacks them.
 */
package com.daltalix.spellgroup.model.Order;

import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;

import java.util.List;

/**
 * Reply of /user/getOrderDetail (main and market orders).
 */
public class OrderDetialModel {

    /**
     * Null when the reply has no result; every other value is reached through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String order_sn;
        private String status_info;
        /**
         * The same ButtonModel type that OrderListModel rows carry.
         */
        private ButtonModel button;
        /**
         * Pay options as objects that each wrap one pay_code string.
         */
        private List<PayBean> pay_list;
        /**
         * A single button with a title and an int type, held apart from button.
         */
        private DetailOrderServiceButtonBean detail_order_service_button;
        private TipBean tips;
        /**
         * Consignee, phone and address, all strings.
         */
        private ShippingInfoBean shipping_info;
        private String list_img;
        private String store_logo;
        private String store_name;
        private String store_id;
        private String store_mobile;
        private String goods_id;
        private String goods_name;
        private String spec_key_name;
        /**
         * goods_num, order_amount and shipping_free are strings; convert them before any
         * arithmetic.
         */
        private String goods_num;
        /**
         * group holds the nested group-buy object, while group_id is a separate plain string read
         * on its own.
         */
        private GroupBean group;
        private String group_id;
        private String order_amount;
        private String pay_name;
        /**
         * Both times are strings as sent; no date parsing happens here.
         */
        private String add_time;
        private String delivery_time;
        private String logistics_name;
        private String logistics_sn;
        private String cat_id;
        private String shipping_free;
        private String shipping_id;
        /**
         * A string like the other counts.
         */
        private String invitation_num;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus_info() {
            return status_info;
        }

        public ButtonModel getButton() {
            return button;
        }

        public List<PayBean> getPay_list() {
            return pay_list;
        }

        public DetailOrderServiceButtonBean getDetail_order_service_button() {
            return detail_order_service_button;
        }

        public TipBean getTips() {
            return tips;
        }

        public ShippingInfoBean getShipping_info() {
            return shipping_info;
        }

        public String getList_img() {
            return list_img;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_mobile() {
            return store_mobile;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public GroupBean getGroup() {
            return group;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public String getLogistics_sn() {
            return logistics_sn;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getShipping_free() {
            return shipping_free;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getInvitation_num() {
            return invitation_num;
        }

        /**
         * Wraps one pay option's code; unlike PayModel's pay_code, which is an object, this one is
         * a plain string.
         */
        public static class PayBean {

            private String pay_code;

            public String getPay_code() {
                return pay_code;
            }
        }

        /**
         * type is an int, left at 0 when the reply omits it.
         */
        public static class DetailOrderServiceButtonBean {

            private String title;
            private int type;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * time is a long, the only long in this reply; it stays 0 when absent.
         */
        public static class TipBean {

            private long time;
            private String title;

            public long getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Three strings, any of which is null when the reply omits it.
         */
        public static class ShippingInfoBean {

            private String consignee;
            private String mobile;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * group_status, need_num, button_title and url are strings; list holds GroupHeadBean
         * entries in the reply's order.
         */
        public static class GroupBean {

            private String group_status;
            private String need_num;
            private String button_title;
            private String url;
            private List<GroupHeadBean> list;

            public String getGroup_status() {
                return group_status;
            }

            public String getNeed_num() {
                return need_num;
            }

            public String getButton_title() {
                return button_title;
            }

            public String getUrl() {
                return url;
            }

            public List<GroupHeadBean> getList() {
                return list;
            }
        }
    }
}
