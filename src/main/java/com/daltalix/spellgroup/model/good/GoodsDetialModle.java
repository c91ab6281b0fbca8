/*
 * Holds the whole detail of one goods under result: price and sale fields as Strings, then nested
 * beans for tips, activity, label, images, goods_items, store, collect flags, share, limit and a
 * comment summary. Each nested bean is read through its own getter and stays null when not set, so
 * a caller checks each one before use. The two collect beans are the only parts with setters, so
 * they are the state a caller changes after loading.
 */
package com.daltalix.spellgroup.model.good;

import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.model.base.Label;

import java.util.List;

/**
 * Reply of /goods/getGoodsDetail.
 */
public class GoodsDetialModle {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * All price fields are Strings with no check between them, so prom_price, shop_price and
         * market_price may each be null or any text.
         */
        private String goods_name;
        private String prom_price;
        private String shop_price;
        private String market_price;
        private String sales;
        private String prom;
        private String is_on_sale;
        private String original_img;
        private String original;
        private String goods_remark;
        /**
         * store_id here and store_id inside merchant_info are separate fields, and nothing here
         * keeps them equal.
         */
        private String store_id;
        private String is_special;
        private List<GoodsTipsBean> goods_tips;
        private ActivityBean activity;
        private Label label;
        /**
         * images_list keeps banner and detail_img as two lists of the same BanderModel type, read
         * separately through ImagesListBean.
         */
        private ImagesListBean images_list;
        private List<GoodsCollerModel> goods_items;
        private MerchantInfoBean merchant_info;
        private GoodsCollerBean goods_coller;
        private StoreCollerBean store_coller;
        private ShareBean share;
        private LimitModel limit;
        /**
         * comment_tags holds a whole GoodsEvaluateModel, so the count, the newest comment and the
         * tags all come through this one field.
         */
        private GoodsEvaluateModel comment_tags;

        public String getGoods_name() {
            return goods_name;
        }

        public String getProm_price() {
            return prom_price;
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

        public String getProm() {
            return prom;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getOriginal() {
            return original;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getIs_special() {
            return is_special;
        }

        public List<GoodsTipsBean> getGoods_tips() {
            return goods_tips;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public Label getLabel() {
            return label;
        }

        public ImagesListBean getImages_list() {
            return images_list;
        }

        public List<GoodsCollerModel> getGoods_items() {
            return goods_items;
        }

        public MerchantInfoBean getMerchant_info() {
            return merchant_info;
        }

        public GoodsCollerBean getGoods_coller() {
            return goods_coller;
        }

        public StoreCollerBean getStore_coller() {
            return store_coller;
        }

        public ShareBean getShare() {
            return share;
        }

        public LimitModel getLimit() {
            return limit;
        }

        public GoodsEvaluateModel getComment_tags() {
            return comment_tags;
        }

        /**
         * A single-name tip type local to this reply. The tip types in GoupDetialModel and
         * GoodCouponModel have the same shape but are distinct classes, so one cannot be passed
         * where another is expected.
         */
        public static class GoodsTipsBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ActivityBean {

            private String tips;

            public String getTips() {
                return tips;
            }
        }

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

        public static class MerchantInfoBean {

            /**
             * All store fields are Strings, sales and total included, so any count shown from them
             * is the text as received.
             */
            private String store_id;
            private String store_name;
            private String store_logo;
            private String sales;
            private String total;
            private String thousand_plan_url;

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

            public String getTotal() {
                return total;
            }

            public String getThousand_plan_url() {
                return thousand_plan_url;
            }
        }

        public static class GoodsCollerBean {

            /**
             * An int that starts at 0 unless set. setIs_goods_coller changes it on this object
             * only and sends nothing.
             */
            private int is_goods_coller;

            public int getIs_goods_coller() {
                return is_goods_coller;
            }

            public void setIs_goods_coller(int is_goods_coller) {
                this.is_goods_coller = is_goods_coller;
            }
        }

        public static class StoreCollerBean {

            /**
             * Same shape as GoodsCollerBean but for the store: an int that starts at 0 unless set
             * and is changed in place by its setter.
             */
            private int is_store_coller;

            public int getIs_store_coller() {
                return is_store_coller;
            }

            public void setIs_store_coller(int is_store_coller) {
                this.is_store_coller = is_store_coller;
            }
        }

        public static class ShareBean {

            /**
             * Holds only a link and a picture; unlike the share bean in GoupDetialModel, it has no
             * title or description field.
             */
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
