/*
 * Holds the parsed home header, all reached through result: the column entries, the top ad
 * pictures, the middle ads and the scene popup. Each getter returns the field itself, not a copy,
 * so a part the reply leaves out comes back null, or 0 for the ints.
 */
package com.daltalix.spellgroup.model;

import com.daltalix.spellgroup.model.user.BaseAdPicModel;

import java.util.List;

/**
 * Reply of /index/getIndex: the home header (columns, ads, scene dialog).
 */
public class HomeModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Lists are returned as held; callers must check them for null before iterating.
     */
    public static class ResultBean {

        private List<ColumnListBean> column_list;
        private List<BaseAdPicModel> ad_list;
        private List<MiddleAdListBean> middle_ad_list;
        private SceneBean scene;

        public List<ColumnListBean> getColumn_list() {
            return column_list;
        }

        public List<BaseAdPicModel> getAd_list() {
            return ad_list;
        }

        public List<MiddleAdListBean> getMiddle_ad_list() {
            return middle_ad_list;
        }

        public SceneBean getScene() {
            return scene;
        }

        /**
         * One column entry; type is kept as the reply's string, not turned into a number or enum
         * here.
         */
        public static class ColumnListBean {

            private String type;
            private String column_name;
            private String link;
            private String column_logo;

            public String getType() {
                return type;
            }

            public String getColumn_name() {
                return column_name;
            }

            public String getLink() {
                return link;
            }

            public String getColumn_logo() {
                return column_logo;
            }
        }

        /**
         * A middle ad: width and height as ints, image and open_url as strings.
         */
        public static class MiddleAdListBean {

            private int width;
            private int height;
            private String ad_img;
            private String open_url;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getOpen_url() {
                return open_url;
            }
        }

        /**
         * The same fields as MiddleAdListBean plus is_show, yet a separate type, so one cannot be
         * passed where the other is expected.
         */
        public static class SceneBean {

            /**
             * An int from the reply, left at 0 when the key is absent.
             */
            private int is_show;
            private int width;
            private int height;
            private String ad_img;
            private String open_url;

            public int getIs_show() {
                return is_show;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getOpen_url() {
                return open_url;
            }
        }
    }
}
