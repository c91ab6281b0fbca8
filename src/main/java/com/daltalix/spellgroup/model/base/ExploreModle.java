package com.daltalix.spellgroup.model.base;

import java.util.List;

/**
 * Reply of /common/getCategory: the categories and the haitao node.
 */
public class ExploreModle {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<BaseExploreModle> category;
        private BaseExploreModle haitao;

        public List<BaseExploreModle> getCategory() {
            return category;
        }

        public BaseExploreModle getHaitao() {
            return haitao;
        }
    }
}
