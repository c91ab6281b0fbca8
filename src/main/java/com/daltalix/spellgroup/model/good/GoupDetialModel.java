/*
 * Holds one group under result: its ids and status as Strings, the member list, a goods summary,
 * tips and share texts. The member list uses GroupHeadBean from the ui.adapter package, so this
 * model depends on that package. All fields are getter-only, so nothing here changes a loaded
 * group.
 */
package com.daltalix.spellgroup.model.good;

import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;

import java.util.List;

/**
 * Reply of /group/getGroupInfo: one group.
 */
public class GoupDetialModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String group_id;
        private String goods_id;
        /**
         * group_status and is_share are Strings, and no set of values for them is defined here, so
         * any state check is a comparison of text.
         */
        private String group_status;
        private String is_share;
        /**
         * end_time is kept as text, with no parsing or time zone handling here.
         */
        private String end_time;
        private String goods_num;
        private List<GroupHeadBean> list;
        /**
         * goods_info has its own goods_id, separate from the group's goods_id above, and nothing
         * here keeps the two equal.
         */
        private GoodsInfoBean goods_info;
        private List<GoodsTipsBean> goods_tips;
        private ShareBean share;

        public String getGroup_id() {
            return group_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGroup_status() {
            return group_status;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public List<GroupHeadBean> getList() {
            return list;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<GoodsTipsBean> getGoods_tips() {
            return goods_tips;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class GoodsInfoBean {

            private String goods_id;
            private String cat_id;
            private String list_img;
            private String goods_name;
            private String prom_price;
            /**
             * Prices and sales are Strings, kept exactly as the reply held them.
             */
            private String market_price;
            private String sales;

            public String getGoods_id() {
                return goods_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getList_img() {
                return list_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getProm_price() {
                return prom_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSales() {
                return sales;
            }
        }

        /**
         * A separate single-name tip type; it is not the GoodsTipsBean of GoodsDetialModle even
         * though the fields match.
         */
        public static class GoodsTipsBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ShareBean {

            /**
             * Holds four share texts, while the share bean of the detail reply has only a link and
             * a picture.
             */
            private String share_desc;
            private String share_title;
            private String share_url;
            private String share_img;

            public String getShare_desc() {
                return share_desc;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getShare_img() {
                return share_img;
            }
        }
    }
}
