/*
 * Holds a comment summary: total as an int that reads 0 when unset, one newest comment in newX,
 * and tags as a list of Strings.
 */
package com.daltalix.spellgroup.model.good;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The comment summary of a goods: count, newest comment, tags.
 */
public class GoodsEvaluateModel {

    private int total;
    /**
     * The reply key is new, a Java keyword that cannot name a field, so Gson's SerializedName maps
     * that key onto newX.
     */
    @SerializedName("new")
    private NewBean newX;
    /**
     * Returned as stored, not copied.
     */
    private List<String> tags;

    public int getTotal() {
        return total;
    }

    public NewBean getNewX() {
        return newX;
    }

    public List<String> getTags() {
        return tags;
    }

    public static class NewBean {

        private String content;
        private String user_nickname;
        private String add_time;
        private String user_pic;
        private String goods_spec_name;

        public String getContent() {
            return content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getGoods_spec_name() {
            return goods_spec_name;
        }
    }
}
