/*
 * Nests a page of comments two levels deep. result holds list and total_page, and each ListBeanX
 * is one comment with its star rating, images and author. Each ListBeanX also carries its own list
 * of ListBean entries, which repeat its content fields and add op_type and is_append. All fields
 * are getter-only.
 */
package com.daltalix.spellgroup.model.good;

import java.util.List;

/**
 * Reply of /goods/comments: a page of comments.
 */
public class EvaluatelistModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBeanX> list;
        /**
         * An int, so an unset page count reads as 0.
         */
        private int total_page;

        public List<ListBeanX> getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListBeanX {

            /**
             * Image addresses as a list of Strings, which is null, not empty, when never set.
             */
            private List<String> img;
            private String goods_spec_name;
            /**
             * An int with no range check, so any value the reply carries is kept as it is.
             */
            private int star;
            private String add_time;
            private String content;
            private String user_pic;
            private String user_nickname;
            /**
             * Holds entries of the nested ListBean type, not ListBeanX, so the nesting stops after
             * one level.
             */
            private List<ListBean> list;

            public List<String> getImg() {
                return img;
            }

            public String getGoods_spec_name() {
                return goods_spec_name;
            }

            public int getStar() {
                return star;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getUser_pic() {
                return user_pic;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * op_type and is_append are Strings, and no set of values for them is defined
                 * here.
                 */
                private String op_type;
                private String is_append;
                private String user_nickname;
                private String user_pic;
                private String add_time;
                private String content;
                private String goods_spec_name;
                private List<String> img;

                public String getOp_type() {
                    return op_type;
                }

                public String getIs_append() {
                    return is_append;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_pic() {
                    return user_pic;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getContent() {
                    return content;
                }

                public String getGoods_spec_name() {
                    return goods_spec_name;
                }

                public List<String> getImg() {
                    return img;
                }
            }
        }
    }
}
