/*
 * Holds one market goods as read from a reply. result carries its text fields, an ImagesListBean
 * with two lists of BanderModel pictures, and a list of ShipAddress entries. Callers reach
 * pictures through getResult().getImages_list().getBanner() or getDetail_img(), so each level can
 * be null if unset. Nothing here has a setter.
 */
package com.daltalix.spellgroup.model.market;

import com.daltalix.spellgroup.model.base.BanderModel;

import java.util.List;

/**
 * Reply of the market /goods/getGoodsDetail.
 */
public class MarketGoodsDetail {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * is_on_sale is text, not a boolean, so testing it means comparing strings.
         */
        private String is_on_sale;
        private ImagesListBean images_list;
        private String goods_name;
        /**
         * Both prices, like sales, are text; arithmetic on them needs parsing.
         */
        private String shop_price;
        private String market_price;
        private String sales;
        private String start_goods_num;
        private String goods_remark;
        /**
         * Uses the same ShipAddress type as MarketPayDetail.shipping_way_address, and since
         * ShipAddress is Serializable, each entry can be serialized as it is.
         */
        private List<ShipAddress> shipping_way;

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public ImagesListBean getImages_list() {
            return images_list;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales() {
            return sales;
        }

        public String getStart_goods_num() {
            return start_goods_num;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public List<ShipAddress> getShipping_way() {
            return shipping_way;
        }

        /**
         * Splits the pictures into banner and detail_img; both are BanderModel lists, so one item
         * type serves both.
         */
        public static class ImagesListBean {

            private List<BanderModel> banner;
            private List<BanderModel> detail_img;

            public List<BanderModel> getBanner() {
                return banner;
            }

            public List<BanderModel> getDetail_img() {
                return detail_img;
            }
        }
    }
}
