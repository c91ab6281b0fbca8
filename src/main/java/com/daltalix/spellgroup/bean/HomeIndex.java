/*
 * Holds a home page's content: ad entries, category entries, a first goods list, and a second
 * goods list. The second list is a Goods page, so it also carries hasMore and total.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndex implements Serializable {
    private List<Ad> ad;
    private List<Cat> cat;
    private List<Item> goods1;
    private Goods goods2;

    public List<Ad> getAd() {
        return ad;
    }

    public List<Cat> getCat() {
        return cat;
    }

    public List<Item> getGoods1() {
        return goods1;
    }

    public Goods getGoods2() {
        return goods2;
    }

    /**
     * ad_code, ad_link and type are plain text; nothing in this class maps a type value to an
     * action.
     */
    public static class Ad implements Serializable {
        private String ad_code;
        private String ad_link;
        private String type;

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One category entry: its type, name and image address.
     */
    public static class Cat implements Serializable {
        private String type;
        private String cat_name;
        private String cat_img;

        public String getType() {
            return type;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_img() {
            return cat_img;
        }
    }
}
