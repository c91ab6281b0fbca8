package com.daltalix.spellgroup.model.base;

import java.util.ArrayList;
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

        /** A copy each time: the home tab puts its own "首页" entry in front of the list it gets. */
        public List<BaseExploreModle> getCategory() {
            return new ArrayList<>(category);
        }

        public BaseExploreModle getHaitao() {
            return haitao;
        }
    }
}
