/*
 * Groups one after-sales service record into three nested parts: the service application (order
 * and goods identifiers, amounts, reason, description, apply time and proof images), the current
 * status with its display switches and the store's shipping address, and basic store info. The
 * outer class only holds references to the three parts, and each part is a plain bean with getters
 * and setters and no checks. Any part never set reads as null, so reaching the shipping address
 * means checking order_service_status and then store_shipping_address for null first.
 */
package com.daltalix.spellgroup.model.refund;

import java.util.List;

/**
 * Has no constructor of its own, so a new instance starts with all three parts null, and no getter
 * creates a part on demand.
 */
public class RefundDetailModle {

    private OrderServiceInfoBean order_service_info;
    private OrderServiceStatusBean order_service_status;
    private StoreInfoBean store_info;

    public OrderServiceStatusBean getOrder_service_status() {
        return order_service_status;
    }

    public void setOrder_service_status(OrderServiceStatusBean order_service_status) {
        this.order_service_status = order_service_status;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public OrderServiceInfoBean getOrder_service_info() {
        return order_service_info;
    }

    public void setOrder_service_info(OrderServiceInfoBean order_service_info) {
        this.order_service_info = order_service_info;
    }

    /**
     * order_amount and return_money are Strings, so comparing a refund with the order total needs
     * both parsed first; as text, "99.00" compares greater than "100.00".
     */
    public static class OrderServiceInfoBean {

        private String order_sn;
        private String order_id;
        private String order_service_sn;
        private String goods_img;
        private String goods_name;
        private String goods_id;
        private String order_amount;
        private String return_money;
        /**
         * service_type is text, so branching on it compares Strings and has to handle null.
         */
        private String service_type;
        private String reason;
        private String description;
        /**
         * Kept exactly as set, with no parsing or format check.
         */
        private String order_apply_time;
        /**
         * The setter keeps the caller's list reference rather than a copy, so a list edited after
         * the call also changes what getProof_imgs returns. If never set it is null, not empty.
         */
        private List<String> proof_imgs;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOrder_apply_time() {
            return order_apply_time;
        }

        public void setOrder_apply_time(String order_apply_time) {
            this.order_apply_time = order_apply_time;
        }

        public String getOrder_service_sn() {
            return order_service_sn;
        }

        public void setOrder_service_sn(String order_service_sn) {
            this.order_service_sn = order_service_sn;
        }

        public List<String> getProof_imgs() {
            return proof_imgs;
        }

        public void setProof_imgs(List<String> proof_imgs) {
            this.proof_imgs = proof_imgs;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }

    /**
     * The accessors for store_id are named getId and setId, so the bean property is id while the
     * field is store_id. Code that goes by accessor names sees id; code that reads fields directly
     * sees store_id.
     */
    public static class StoreInfoBean {

        private String store_logo;
        private String store_id;
        private String store_name;

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        /**
         * There is no separate id field, so getId and setId read and write the same value held in
         * store_id.
         */
        public String getId() {
            return store_id;
        }

        public void setId(String id) {
            this.store_id = id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }

    /**
     * contact_the_merchant and the six show_ fields are primitive ints, so an unset switch reads
     * as 0, the same as an explicit 0. Only the text fields and store_shipping_address default to
     * null.
     */
    public static class OrderServiceStatusBean {

        /**
         * An int switch, not a boolean, so a test of != 0 and a test of == 1 give different
         * answers for a value such as 2.
         */
        private int contact_the_merchant;
        private String order_service;
        private String service_title;
        /**
         * A String, so any countdown arithmetic has to parse it first; no unit or format is
         * checked here.
         */
        private String count_down_time;
        private String service_descript;
        private int show_cancel_service_apply;
        private int show_order_service_delivery;
        private int show_service_delivery_detail;
        /**
         * Stays null until set, so reading any address field needs a null check on this reference
         * first.
         */
        private StoreShippingAddressBean store_shipping_address;
        private int show_order_service;
        private int show_order_appeal;
        private int show_where_money;

        public int getContact_the_merchant() {
            return contact_the_merchant;
        }

        public void setContact_the_merchant(int contact_the_merchant) {
            this.contact_the_merchant = contact_the_merchant;
        }

        public String getOrder_service() {
            return order_service;
        }

        public void setOrder_service(String order_service) {
            this.order_service = order_service;
        }

        public String getService_title() {
            return service_title;
        }

        public void setService_title(String service_title) {
            this.service_title = service_title;
        }

        public String getCount_down_time() {
            return count_down_time;
        }

        public void setCount_down_time(String count_down_time) {
            this.count_down_time = count_down_time;
        }

        public String getService_descript() {
            return service_descript;
        }

        public void setService_descript(String service_descript) {
            this.service_descript = service_descript;
        }

        public StoreShippingAddressBean getStore_shipping_address() {
            return store_shipping_address;
        }

        public void setStore_shipping_address(StoreShippingAddressBean store_shipping_address) {
            this.store_shipping_address = store_shipping_address;
        }

        public int getShow_cancel_service_apply() {
            return show_cancel_service_apply;
        }

        public void setShow_cancel_service_apply(int show_cancel_service_apply) {
            this.show_cancel_service_apply = show_cancel_service_apply;
        }

        public int getShow_order_service_delivery() {
            return show_order_service_delivery;
        }

        public void setShow_order_service_delivery(int show_order_service_delivery) {
            this.show_order_service_delivery = show_order_service_delivery;
        }

        public int getShow_service_delivery_detail() {
            return show_service_delivery_detail;
        }

        public void setShow_service_delivery_detail(int show_service_delivery_detail) {
            this.show_service_delivery_detail = show_service_delivery_detail;
        }

        public int getShow_order_service() {
            return show_order_service;
        }

        public void setShow_order_service(int show_order_service) {
            this.show_order_service = show_order_service;
        }

        public int getShow_order_appeal() {
            return show_order_appeal;
        }

        public void setShow_order_appeal(int show_order_appeal) {
            this.show_order_appeal = show_order_appeal;
        }

        public int getShow_where_money() {
            return show_where_money;
        }

        public void setShow_where_money(int show_where_money) {
            this.show_where_money = show_where_money;
        }

        /**
         * Holds the consignee, mobile, base address and address as four independent Strings.
         * Nothing here joins store_address_base and store_address, so a full address is built by
         * the caller.
         */
        public static class StoreShippingAddressBean {

            private String store_consignee;
            private String store_mobile;
            private String store_address_base;
            private String store_address;

            public String getStore_consignee() {
                return store_consignee;
            }

            public void setStore_consignee(String store_consignee) {
                this.store_consignee = store_consignee;
            }

            public String getStore_mobile() {
                return store_mobile;
            }

            public void setStore_mobile(String store_mobile) {
                this.store_mobile = store_mobile;
            }

            public String getStore_address_base() {
                return store_address_base;
            }

            public void setStore_address_base(String store_address_base) {
                this.store_address_base = store_address_base;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }
        }
    }
}
