/*
 * Holds the parsed checkout data under result: the goods with its price option, the store, the
 * default address as an AddressModel, and the pay options. Only MerchantInfoBean is Serializable,
 * so of these parts only it can go into an Intent or Bundle as it is. Its two fields are Strings,
 * which keeps that working.
 */
package com.daltalix.spellgroup.model.Order;

import com.daltalix.spellgroup.model.user.AddressModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /buy/getBuyInfo: what the checkout shows.
 */
public class PayOrderModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GoodsInfoBean goods_info;
        private MerchantInfoBean merchant_info;
        private AddressModel default_address_info;
        /**
         * Each entry wraps one pay_code string, the same shape as OrderDetialModel's PayBean but a
         * separate type.
         */
        private List<PayListBean> pay_list;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public MerchantInfoBean getMerchant_info() {
            return merchant_info;
        }

        public AddressModel getDefault_address_info() {
            return default_address_info;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public static class GoodsInfoBean {

            /**
             * Kept as a string next to goods_price; nothing here compares the two.
             */
            private String original;
            private String goods_name;
            private GoodsPriceBean goods_price;

            public String getOriginal() {
                return original;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public GoodsPriceBean getGoods_price() {
                return goods_price;
            }

            /**
             * price and prom_price are both strings; choosing between them is left to whoever
             * reads this model.
             */
            public static class GoodsPriceBean {

                private String key_name;
                private String price;
                private String prom_price;

                public String getKey_name() {
                    return key_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getProm_price() {
                    return prom_price;
                }
            }
        }

        /**
         * A new field whose type is not Serializable would make serializing this class throw
         * NotSerializableException.
         */
        public static class MerchantInfoBean implements Serializable {

            private String store_logo;
            private String store_name;

            public String getStore_logo() {
                return store_logo;
            }

            public String getStore_name() {
                return store_name;
            }
        }

        public static class PayListBean {

            private String pay_code;

            public String getPay_code() {
                return pay_code;
            }
        }
    }
}
