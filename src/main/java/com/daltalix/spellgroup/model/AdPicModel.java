package com.daltalix.spellgroup.model;

import com.daltalix.spellgroup.model.user.BaseAdPicModel;

import java.util.List;

/**
 * Reply of /index/getIndexAd: the header pictures of a special list.
 */
public class AdPicModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<BaseAdPicModel> list;

        public List<BaseAdPicModel> getList() {
            return list;
        }
    }
}
