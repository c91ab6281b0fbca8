/*
 * Wraps a list of EvaluateItemModel entries, each with only a text and a picture string, under
 * result. An unset result or list reads as null.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /goods/latestComments: the newest comments.
 */
public class EvaluateBanderModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<EvaluateItemModel> list;

        public List<EvaluateItemModel> getList() {
            return list;
        }
    }
}
