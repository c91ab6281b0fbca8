/*
 * Holds what a goods detail view reads: banner images, the goods, one price entry per spec
 * combination, the spec choices grouped by title, and a list of open groups. Every list may be
 * null when absent. Each nested type implements Serializable, since a Detail that is serialized
 * writes them out too.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class Detail implements Serializable {
    /**
     * Each Image gives a small and an origin address for one banner picture.
     */
    private List<Image> banner;
    private GoodsDetail goods;
    /**
     * One entry per spec combination, carrying its key, key_name, price, prom_price, store_count
     * and img, all as text.
     */
    private List<SpecialGoodsPrice> spec_goods_price;
    /**
     * Spec dimensions: each FilterSpecial has a title and its selectable SpecItem options.
     */
    private List<FilterSpecial> filter_spec;
    private List<GroupBuy> group_buy;

    public List<Image> getBanner() {
        return banner;
    }

    public GoodsDetail getGoods() {
        return goods;
    }

    public List<SpecialGoodsPrice> getSpec_goods_price() {
        return spec_goods_price;
    }

    public List<FilterSpecial> getFilter_spec() {
        return filter_spec;
    }

    public List<GroupBuy> getGroup_buy() {
        return group_buy;
    }

    /**
     * One spec dimension: a title and the options under it; items may be null or empty.
     */
    public static class FilterSpecial implements Serializable {
        private String title;
        private List<SpecItem> items;

        public String getTitle() {
            return title;
        }

        public List<SpecItem> getItems() {
            return items;
        }
    }

    /**
     * One selectable option: its item_id, display text in item, and an image address in src.
     */
    public static class SpecItem implements Serializable {
        private String item_id;
        private String item;
        private String src;

        public String getItem_id() {
            return item_id;
        }

        public String getItem() {
            return item;
        }

        public String getSrc() {
            return src;
        }
    }

    /**
     * One open group: its id, the user_name and photo shown for it, an address with longitude and
     * latitude, end_time, free, goods_num and prom_mens.
     */
    public static class GroupBuy implements Serializable {
        private String id;
        private String user_name;
        private String photo;
        private String address;
        /**
         * Coordinates are kept as text; parse them before any map or distance use, and expect null
         * or empty values.
         */
        private String longitude;
        private String latitude;
        private String end_time;
        private String free;
        private String goods_num;
        private String prom_mens;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAddress() {
            return address;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFree() {
            return free;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getProm_mens() {
            return prom_mens;
        }
    }

    /**
     * key and key_name identify one spec combination; price, prom_price and store_count are text,
     * so compare them only after parsing.
     */
    public static class SpecialGoodsPrice implements Serializable {
        private String key;
        private String key_name;
        private String price;
        private String prom_price;
        private String store_count;
        private String img;

        public String getKey() {
            return key;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getPrice() {
            return price;
        }

        public String getProm_price() {
            return prom_price;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getImg() {
            return img;
        }
    }
}
