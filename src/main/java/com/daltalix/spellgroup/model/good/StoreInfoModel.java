/*
 * Holds one store as read from a reply. result carries the store's texts, an int flag and a nested
 * ShareBean with a share url and picture. All values are read through getters, and is_store_coller
 * is the only field with a setter.
 */
package com.daltalix.spellgroup.model.good;

/**
 * Reply of /merchant/getMerchantInfo: a store.
 */
public class StoreInfoModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String store_id;
        private String store_name;
        private String store_logo;
        /**
         * sales is text, not a number, so any arithmetic on it needs parsing.
         */
        private String sales;
        private String mobile;
        private String introduce;
        private int is_store_coller;
        /**
         * Null unless filled, and a caller reading share_url or share_img goes through it first.
         */
        private ShareBean share;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getSales() {
            return sales;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIs_store_coller() {
            return is_store_coller;
        }

        /**
         * The one mutable field: once this changes the flag, later getIs_store_coller calls on the
         * same object return the new value, while every other field stays as filled.
         */
        public void setIs_store_coller(int is_store_coller) {
            this.is_store_coller = is_store_coller;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean {

            private String share_url;
            private String share_img;

            public String getShare_url() {
                return share_url;
            }

            public String getShare_img() {
                return share_img;
            }
        }
    }
}
