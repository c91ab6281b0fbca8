/*
 * Nests footprints as result, then one ListBean per day, then one ItemsBean per goods on that day,
 * so building a flat list means walking both levels in order. Days and items keep the order stored
 * in the lists; nothing here sorts or merges them.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /user/getFootprints: footprints grouped by day.
 */
public class FootListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * An int, so an unset page count reads as 0.
         */
        private int total_page;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListBean {

            /**
             * The day is a String label, and nothing here parses it as a date.
             */
            private String day;
            private List<ItemsBean> items;

            public String getDay() {
                return day;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {

                private String id;
                private String goods_id;
                private String goods_name;
                private String list_img;
                private String prom;
                private String prom_price;
                private String sales;
                /**
                 * The only int and the only field with a setter in ItemsBean. It starts at 0
                 * unless set, and setType changes it on this object alone.
                 */
                private int type;

                public String getId() {
                    return id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getList_img() {
                    return list_img;
                }

                public String getProm() {
                    return prom;
                }

                public String getProm_price() {
                    return prom_price;
                }

                public String getSales() {
                    return sales;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
