/*
 * Holds one page of a store's open groups as read from a reply. result wraps list, a list of
 * ListBean rows, and total_page. A caller goes through getResult, then getList for the rows and
 * getTotal_page for the page figure. There are no setters. Every row field is a String, so times,
 * prices and ids all arrive as text.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /group/getStoreGroupList: a page of a store's open groups.
 */
public class StoreGoupListModel {

    /**
     * Stays null unless filled, since no constructor or setter in this class assigns it, so
     * getResult can return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * An int, so an unset value reads as 0 rather than null, unlike the String and List fields
         * beside it.
         */
        private int total_page;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListBean {

            private String group_id;
            private String goods_id;
            /**
             * Kept as text, so comparing or counting down from it means parsing it first.
             */
            private String end_time;
            private String goods_list_img;
            private String goods_name;
            private String goods_price;
            private String nicke_name;
            private String photo;
            /**
             * Also text, so a missing value is null, not 0, and using it as a number needs
             * parsing.
             */
            private String diff_num;

            public String getGroup_id() {
                return group_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getGoods_list_img() {
                return goods_list_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getNicke_name() {
                return nicke_name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getDiff_num() {
                return diff_num;
            }
        }
    }
}
