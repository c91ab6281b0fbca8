/*
 * Holds the open groups of a goods as GoupModel entries. total here is a String while GoodList
 * keeps total as an int, so the two counts cannot be read the same way.
 */
package com.daltalix.spellgroup.model.good;

import com.daltalix.spellgroup.model.base.GoupModel;

import java.util.List;

/**
 * Reply of /group/getGoodsGroupList: the open groups of a goods.
 */
public class GoupListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<GoupModel> list;
        private String total;

        public List<GoupModel> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }
    }
}
