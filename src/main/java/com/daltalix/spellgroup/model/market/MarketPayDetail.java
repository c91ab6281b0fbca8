/*
 * Holds what the market checkout needs, read from one reply. result carries the goods, the
 * merchant and a default AddressModel, plus lists of pay codes, shipping ways, ship addresses and
 * self points. ShippingWayListBean is the only nested type with setters: a caller may use them to
 * mark a way as selected and to attach a SelfPointBean to it. SelfPointBean and ShipAddress are
 * Serializable, so single entries can be serialized even though the enclosing classes are not.
 */
package com.daltalix.spellgroup.model.market;

import com.daltalix.spellgroup.model.user.AddressModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the market /buy/getBuyInfo: what the market checkout shows.
 */
public class MarketPayDetail {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GoodsInfoBean goods_info;
        private MerchantInfoBean merchant_info;
        /**
         * Reuses AddressModel, so the default address is read with the same getters as elsewhere;
         * null if unset.
         */
        private AddressModel default_address_info;
        /**
         * Each PayListBean carries only a pay_code string.
         */
        private List<PayListBean> pay_list;
        /**
         * shipping_way_list and self_point are separate lists; nothing here links a way to a point
         * until setSelfPointBean is called on a ShippingWayListBean.
         */
        private List<ShippingWayListBean> shipping_way_list;
        private List<ShipAddress> shipping_way_address;
        private List<SelfPointBean> self_point;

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

        public List<ShippingWayListBean> getShipping_way_list() {
            return shipping_way_list;
        }

        public List<ShipAddress> getShipping_way_address() {
            return shipping_way_address;
        }

        public List<SelfPointBean> getSelf_point() {
            return self_point;
        }

        public static class GoodsInfoBean {

            /**
             * All three are text, shop_price included, so a total built from them needs parsing.
             */
            private String original;
            private String goods_name;
            private String shop_price;

            public String getOriginal() {
                return original;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class MerchantInfoBean {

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

        public static class ShippingWayListBean {

            /**
             * An int, so an unset id reads as 0.
             */
            private int shipping_id;
            private String shipping_name;
            /**
             * A float, unlike the text prices elsewhere in this reply, so it can be summed without
             * parsing; unset it reads as 0.0.
             */
            private float shipping_price;
            /**
             * False unless set. setSelect marks one way but clears no other, so keeping a single
             * choice across the list is up to the caller.
             */
            private boolean select;
            /**
             * Null until setSelfPointBean assigns it (or something fills it), so a reader must
             * check it before use.
             */
            private SelfPointBean selfPointBean;

            public int getShipping_id() {
                return shipping_id;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public float getShipping_price() {
                return shipping_price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public SelfPointBean getSelfPointBean() {
                return selfPointBean;
            }

            public void setSelfPointBean(SelfPointBean selfPointBean) {
                this.selfPointBean = selfPointBean;
            }
        }

        /**
         * Serializable on its own, unlike its enclosing classes, so a single point can be
         * serialized as one value; all its fields are text.
         */
        public static class SelfPointBean implements Serializable {

            private String self_point_id;
            private String province;
            private String city;
            private String district;
            private String address;
            private String address_base;

            public String getSelf_point_id() {
                return self_point_id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_base() {
                return address_base;
            }
        }
    }
}
