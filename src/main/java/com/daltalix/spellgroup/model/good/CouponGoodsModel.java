/*
 * Nests goods that carry a coupon as result, then list, then one ListBean per goods. Every
 * ListBean field is a String with a getter only, so prices arrive as text and must be parsed
 * before any arithmetic.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /coupon/getCouponGoodsList: goods with a coupon.
 */
public class CouponGoodsModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * market_price and prom_price are two separate strings. Nothing here checks that one
             * is below the other or that either parses as a number.
             */
            private String market_price;
            private String prom_price;
            private String coupon_info;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getProm_price() {
                return prom_price;
            }

            public String getCoupon_info() {
                return coupon_info;
            }
        }
    }
}
