package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Good.spec_goods_price: the prices, stock and picture of one spec key (item ids joined
 * by "_").
 */
public class SpecialGoodsPrice implements Serializable {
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
