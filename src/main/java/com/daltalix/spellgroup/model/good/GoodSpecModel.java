/*
 * Holds two parallel lists: spec lists each spec group with its items, and spec_goods_price lists
 * one price row per key. Nothing in these classes links a selected item to its price row, so that
 * lookup is left to the caller.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /goods/getGoodsSpecPrice: spec groups and the price of each key.
 */
public class GoodSpecModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<SpecBean> spec;
        private List<SpecGoodsPriceBean> spec_goods_price;

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<SpecGoodsPriceBean> getSpec_goods_price() {
            return spec_goods_price;
        }

        public static class SpecBean {

            private String name;
            private List<ItemBean> item;

            public String getName() {
                return name;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public static class ItemBean {

                private String spec_item_id;
                private String item;
                /**
                 * selcet is an int that starts at 0 unless set, and setSelcet is the only setter
                 * in this file. Item selection is therefore the one piece of state a caller
                 * changes on the loaded model.
                 */
                private int selcet;

                public String getSpec_item_id() {
                    return spec_item_id;
                }

                public String getItem() {
                    return item;
                }

                public int getSelcet() {
                    return selcet;
                }

                public void setSelcet(int selcet) {
                    this.selcet = selcet;
                }
            }
        }

        public static class SpecGoodsPriceBean {

            private String key;
            private String key_name;
            /**
             * price, prom_price and store_count are Strings, so a stock of zero or a missing price
             * can only be found by parsing the text, and an unset field reads as null.
             */
            private String price;
            private String prom_price;
            private String store_count;
            private String img;

            public String getKey() {
                return key;
            }

            public String getKey_name() {
                return key_name;
            }

            public String getPrice() {
                return price;
            }

            public String getProm_price() {
                return prom_price;
            }

            public String getStore_count() {
                return store_count;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
