/*
 * Models a refund detail reply as one ResultBean under result, holding a StatusBean and a
 * RefundInfoBean. StatusBean gathers two status names, a tips text, an imported ButtonModel and
 * two button beans: one a title with an int type, the other nine int switches. RefundInfoBean
 * holds the refund's identifiers, money, times, reason, store and consignee details and proof
 * image links. Apart from getIsCancel, which derives one boolean from three switches, everything
 * is plain getters and setters. Each nested level stays null until set, so callers walking result,
 * status and service_button need a null check at every step.
 */
package com.daltalix.spellgroup.model.refund;

import com.daltalix.spellgroup.model.Order.ButtonModel;

import java.util.List;

/**
 * Has no constructor of its own, so result starts null and getResult never creates one.
 */
public class RefundDetialsModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * status and refund_info are set independently, so code reading refund_info cannot assume
     * status is present, or the reverse.
     */
    public static class ResultBean {

        private StatusBean status;
        private RefundInfoBean refund_info;

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public RefundInfoBean getRefund_info() {
            return refund_info;
        }

        public void setRefund_info(RefundInfoBean refund_info) {
            this.refund_info = refund_info;
        }

        public static class StatusBean {

            /**
             * Typed with the imported ButtonModel; this class only stores and returns the
             * reference.
             */
            private ButtonModel button;
            /**
             * A separate type from service_button: one title with an int type, against a set of
             * nine int switches.
             */
            private DetailOrderServiceButtonBean detail_order_service_button;
            /**
             * order_status_name, order_service_name and tips are stored as given and are null if
             * never set.
             */
            private String order_status_name;
            /**
             * May be null, so calling getIsCancel needs a null check on this reference first.
             */
            private ServiceButtonBean service_button;
            private String order_service_name;
            private String tips;

            public ButtonModel getButton() {
                return button;
            }

            public void setButton(ButtonModel button) {
                this.button = button;
            }

            public DetailOrderServiceButtonBean getDetail_order_service_button() {
                return detail_order_service_button;
            }

            public void setDetail_order_service_button(DetailOrderServiceButtonBean detail_order_service_button) {
                this.detail_order_service_button = detail_order_service_button;
            }

            public String getOrder_status_name() {
                return order_status_name;
            }

            public void setOrder_status_name(String order_status_name) {
                this.order_status_name = order_status_name;
            }

            public ServiceButtonBean getService_button() {
                return service_button;
            }

            public void setService_button(ServiceButtonBean service_button) {
                this.service_button = service_button;
            }

            public String getOrder_service_name() {
                return order_service_name;
            }

            public void setOrder_service_name(String order_service_name) {
                this.order_service_name = order_service_name;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }


            /**
             * type is a primitive int, so an unset button reads type 0, the same as an explicit 0.
             */
            public static class DetailOrderServiceButtonBean {

                private String title;
                private int type;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * All nine switches are primitive ints that default to 0 when unset, so a reply that
             * omits a switch looks the same as one that sets it to 0.
             */
            public static class ServiceButtonBean {

                /**
                 * Callers read these switches one by one; only the three cancel switches named in
                 * getIsCancel are combined.
                 */
                private int is_service_shipping_info;
                private int is_cancel_seller_goods;
                private int is_cancel_refund_amount;
                private int is_apply;
                private int is_cancel_refund_goods;
                private int is_money;
                private int is_platform;
                private int is_send_goods;
                private int is_cancel_platform;

                public int getIs_service_shipping_info() {
                    return is_service_shipping_info;
                }

                public void setIs_service_shipping_info(int is_service_shipping_info) {
                    this.is_service_shipping_info = is_service_shipping_info;
                }

                public int getIs_cancel_seller_goods() {
                    return is_cancel_seller_goods;
                }

                public void setIs_cancel_seller_goods(int is_cancel_seller_goods) {
                    this.is_cancel_seller_goods = is_cancel_seller_goods;
                }

                public int getIs_cancel_refund_amount() {
                    return is_cancel_refund_amount;
                }

                public void setIs_cancel_refund_amount(int is_cancel_refund_amount) {
                    this.is_cancel_refund_amount = is_cancel_refund_amount;
                }

                public int getIs_apply() {
                    return is_apply;
                }

                public void setIs_apply(int is_apply) {
                    this.is_apply = is_apply;
                }

                public int getIs_cancel_refund_goods() {
                    return is_cancel_refund_goods;
                }

                public void setIs_cancel_refund_goods(int is_cancel_refund_goods) {
                    this.is_cancel_refund_goods = is_cancel_refund_goods;
                }

                public int getIs_money() {
                    return is_money;
                }

                public void setIs_money(int is_money) {
                    this.is_money = is_money;
                }

                public int getIs_platform() {
                    return is_platform;
                }

                public void setIs_platform(int is_platform) {
                    this.is_platform = is_platform;
                }

                public int getIs_send_goods() {
                    return is_send_goods;
                }

                public void setIs_send_goods(int is_send_goods) {
                    this.is_send_goods = is_send_goods;
                }

                public int getIs_cancel_platform() {
                    return is_cancel_platform;
                }

                public void setIs_cancel_platform(int is_cancel_platform) {
                    this.is_cancel_platform = is_cancel_platform;
                }

                // True when any of the cancel flags is set
                public boolean getIsCancel() {
                    // Adds three switches and tests the sum rather than each switch. With
                    // refund_amount 0, refund_goods 1 and seller_goods 0, the sum is 1 and the
                    // result is true; with all three at 0 it is false. is_cancel_platform is not
                    // part of the sum, so setting only that switch still gives false.
                    return is_cancel_refund_amount + is_cancel_refund_goods + is_cancel_seller_goods >= 1;
                }
            }
        }

        /**
         * Sixteen String fields and one list of Strings, none parsed or checked, so times and
         * amounts stay as text and every unset field reads as null.
         */
        public static class RefundInfoBean {

            private String return_sn;
            private String order_sn;
            private String store_id;
            private String service_type;
            /**
             * add_time, auto_time and auto_handle_time are text as set, so any time arithmetic
             * needs them parsed first, and no format is checked here.
             */
            private String add_time;
            /**
             * return_money and order_amount are Strings, so comparing them as text misorders
             * values of different length: "50.00" compares greater than "120.00". Parse both
             * before comparing.
             */
            private String return_money;
            private String auto_time;
            private String auto_handle_time;
            private String reason;
            private String desc;
            private String goods_name;
            private String order_amount;
            private String store_name;
            /**
             * consignee, mobile and address are three separate Strings that nothing here combines,
             * so a full contact line is built by the caller.
             */
            private String consignee;
            private String mobile;
            private String address;
            /**
             * The setter stores the caller's list reference, so later edits to that list show
             * through getProof_imgs. An unset list reads as null, not as empty.
             */
            private List<String> proof_imgs;

            public String getReturn_sn() {
                return return_sn;
            }

            public void setReturn_sn(String return_sn) {
                this.return_sn = return_sn;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getService_type() {
                return service_type;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getReturn_money() {
                return return_money;
            }

            public void setReturn_money(String return_money) {
                this.return_money = return_money;
            }

            public String getAuto_time() {
                return auto_time;
            }

            public void setAuto_time(String auto_time) {
                this.auto_time = auto_time;
            }

            public String getAuto_handle_time() {
                return auto_handle_time;
            }

            public void setAuto_handle_time(String auto_handle_time) {
                this.auto_handle_time = auto_handle_time;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<String> getProof_imgs() {
                return proof_imgs;
            }

            public void setProof_imgs(List<String> proof_imgs) {
                this.proof_imgs = proof_imgs;
            }
        }
    }
}
