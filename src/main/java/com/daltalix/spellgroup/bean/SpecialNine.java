/*
 * Holds one banner (ad_code and banner text), a list of Banner2 entries with an id and name, and a
 * page of goods.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialNine implements Serializable {
    private Banner banner;
    private List<Banner2> banner2;
    /**
     * goods is a Goods page, so it also carries hasMore and total for paging.
     */
    private Goods goods;

    public Banner getBanner() {
        return banner;
    }

    public List<Banner2> getBanner2() {
        return banner2;
    }

    public Goods getGoods() {
        return goods;
    }

    public static class Banner implements Serializable {
        private String ad_code;
        private String banner;

        public String getAd_code() {
            return ad_code;
        }

        public String getBanner() {
            return banner;
        }
    }

    /**
     * Banner2 entries carry only an id and a name, with no image field.
     */
    public static class Banner2 implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
