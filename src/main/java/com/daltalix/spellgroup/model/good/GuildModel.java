/*
 * Nests a list of styles under result, each with an id, name and picture as Strings and getters
 * only. An unset result or style list reads as null, so a caller checks both before iterating.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /index/getHaitao: the haitao styles.
 */
public class GuildModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<StyleBean> style;

        public List<StyleBean> getStyle() {
            return style;
        }

        public static class StyleBean {

            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
