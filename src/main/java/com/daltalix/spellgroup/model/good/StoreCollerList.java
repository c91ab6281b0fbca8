/*
 * Holds a page of collected stores. Each ListBean is one store with its name, logo and counts as
 * Strings, plus goods_items of the same GoodsCollerModel type that the goods detail reply uses.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /user/getStoreCollectList: a page of collected stores.
 */
public class StoreCollerList {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * The page count here is named page_total, not total_page as in the other paged replies,
         * and as an int it reads 0 when unset.
         */
        private int page_total;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage_total() {
            return page_total;
        }

        public static class ListBean {

            private String store_id;
            private String store_name;
            private String store_logo;
            /**
             * virtual_sales and goods_total are Strings, so any number shown from them is the text
             * as received.
             */
            private String virtual_sales;
            private String goods_total;
            private List<GoodsCollerModel> goods_items;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public String getVirtual_sales() {
                return virtual_sales;
            }

            public String getGoods_total() {
                return goods_total;
            }

            public List<GoodsCollerModel> getGoods_items() {
                return goods_items;
            }
        }
    }
}
