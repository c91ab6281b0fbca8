/*
 * Holds a store's after-sale history as read from a reply. result carries the merchant's details
 * once and a list of OrderServiceBean entries. Each entry has a picture, a name, a display_time, a
 * list of content lines and a ProofImgsBean that groups proof picture paths under one title. A
 * caller reads getResult, takes merchant_info once, then each entry in order. Nothing has a
 * setter.
 */
package com.daltalix.spellgroup.model.refund;

import java.util.List;

/**
 * Reply of /user/getOrderServiceList: the after-sale history.
 */
public class RefundRecodeModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Sits beside the list rather than inside each entry, so every entry shares this one
         * merchant.
         */
        private MerchantInfoBean merchant_info;
        private List<OrderServiceBean> order_service;

        public MerchantInfoBean getMerchant_info() {
            return merchant_info;
        }

        public List<OrderServiceBean> getOrder_service() {
            return order_service;
        }

        public static class MerchantInfoBean {

            private String store_id;
            private String store_name;
            private String store_logo;
            private String mobile;
            private String introduce;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIntroduce() {
                return introduce;
            }
        }

        public static class OrderServiceBean {

            private String pic;
            private String nick_name;
            /**
             * Kept as text, so sorting or comparing entries by time means parsing it first.
             */
            private String display_time;
            /**
             * A list of strings, so one entry may hold several lines or none, and a caller must
             * tell an empty list from null.
             */
            private List<String> content;
            /**
             * This field is an object, while its inner proof_imgs is the list of paths. Because of
             * the repeated name, getProof_imgs().getProof_imgs() reaches the strings.
             */
            private ProofImgsBean proof_imgs;

            public String getPic() {
                return pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getDisplay_time() {
                return display_time;
            }

            public List<String> getContent() {
                return content;
            }

            public ProofImgsBean getProof_imgs() {
                return proof_imgs;
            }

            public static class ProofImgsBean {

                private String title;
                private List<String> proof_imgs;

                public String getTitle() {
                    return title;
                }

                public List<String> getProof_imgs() {
                    return proof_imgs;
                }
            }
        }
    }
}
