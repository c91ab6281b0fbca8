/*
 * Holds the history of an after-sale service as a list of entries, each recording who acted, what
 * they did, when, and any shipping, refund amount, reason and proof image data attached to that
 * step. Each entry nests a small role object with a name and logo. All values are plain Strings
 * stored and returned unchanged; the list and nested object start null, and the getters return the
 * stored references, so changing a returned list changes the one held here.
 */
package com.daltalix.spellgroup.model.Order;

import java.util.List;

public class RefundCodeModle {

    /**
     * Entries keep the order the setter received; nothing here sorts them by create_time.
     */
    private List<ServiceHistoryBean> service_history;

    public List<ServiceHistoryBean> getService_history() {
        return service_history;
    }

    public void setService_history(List<ServiceHistoryBean> service_history) {
        this.service_history = service_history;
    }

    /**
     * One history step; no field depends on another, so any subset can be null, for example
     * shipping_code set while shipping_order and shipping_name stay null.
     */
    public static class ServiceHistoryBean {

        private String operate_role_type;
        private String operate_type;
        private String description;
        /**
         * create_time is text and is returned exactly as stored; any date parsing or formatting
         * happens outside this class.
         */
        private String create_time;
        private OperateRoleInfoBean operate_role_info;
        /**
         * operate_type_str sits beside operate_type with no link between them; setting one does
         * not change the other.
         */
        private String operate_type_str;
        private String shipping_code;
        private String shipping_order;
        private String shipping_name;
        private String operate_title;
        private String service_type;
        /**
         * return_money is a String, so the amount is neither rounded nor validated here and must
         * be parsed before any arithmetic.
         */
        private String return_money;
        private String reason;
        /**
         * proof_imgs may be null or empty; the setter keeps the given list reference itself, not a
         * copy.
         */
        private List<String> proof_imgs;

        public String getOperate_role_type() {
            return operate_role_type;
        }

        public void setOperate_role_type(String operate_role_type) {
            this.operate_role_type = operate_role_type;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public OperateRoleInfoBean getOperate_role_info() {
            return operate_role_info;
        }

        public void setOperate_role_info(OperateRoleInfoBean operate_role_info) {
            this.operate_role_info = operate_role_info;
        }

        public String getOperate_type_str() {
            return operate_type_str;
        }

        public void setOperate_type_str(String operate_type_str) {
            this.operate_type_str = operate_type_str;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public String getShipping_order() {
            return shipping_order;
        }

        public void setShipping_order(String shipping_order) {
            this.shipping_order = shipping_order;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getOperate_title() {
            return operate_title;
        }

        public void setOperate_title(String operate_title) {
            this.operate_title = operate_title;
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

        public List<String> getProof_imgs() {
            return proof_imgs;
        }

        public void setProof_imgs(List<String> proof_imgs) {
            this.proof_imgs = proof_imgs;
        }

        /**
         * Nested inside each history step, so every entry carries its own role_name and role_logo.
         */
        public static class OperateRoleInfoBean {

            private String role_name;
            private String role_logo;

            public String getRole_name() {
                return role_name;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }

            public String getRole_logo() {
                return role_logo;
            }

            public void setRole_logo(String role_logo) {
                this.role_logo = role_logo;
            }
        }
    }
}
