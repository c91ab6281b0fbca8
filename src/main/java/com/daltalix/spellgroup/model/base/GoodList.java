/*
 * Carries one page of goods under result. total_page and total are ints, so when unset they read
 * as 0, not null, and a page count of 0 cannot be told apart from a missing one.
 */
package com.daltalix.spellgroup.model.base;

import java.util.List;

/**
 * A page of goods (/search/search, /search/index, collections, market list).
 */
public class GoodList {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<BaseGoodsModle> list;
        private int total_page;
        private int total;

        public List<BaseGoodsModle> getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public int getTotal() {
            return total;
        }
    }
}
