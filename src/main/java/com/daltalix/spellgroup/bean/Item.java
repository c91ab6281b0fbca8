/*
 * Read-only record of one goods entry: ids, name, remark, images, several prices, counts,
 * the_raise, an order id and the owning store. Every numeric value, prices and counts included, is
 * kept as text. Nothing in the class sets a field.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * A goods as the version-1 lists and pages show it.
 */
public class Item implements Serializable {
    private String goods_id;
    private String store_id;
    private String goods_name;
    private String goods_remark;
    private String original_img;
    private String original;
    /**
     * shop_price, market_price, prom_price and price are four separate text fields; no code here
     * relates them or checks that they parse.
     */
    private String shop_price;
    private String market_price;
    private String prom_price;
    private String price;
    private String prom;
    private String free;
    private String goods_num;
    private String sales;
    private String the_raise;
    private String order_id;
    /**
     * A whole Store nests here, so serializing an Item also serializes it; Store implements
     * Serializable, which this needs.
     */
    private Store store;

    public String getGoods_id() {
        return goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getOriginal() {
        return original;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getProm_price() {
        return prom_price;
    }

    public String getPrice() {
        return price;
    }

    public String getProm() {
        return prom;
    }

    public String getFree() {
        return free;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getSales() {
        return sales;
    }

    public String getThe_raise() {
        return the_raise;
    }

    public String getOrder_id() {
        return order_id;
    }

    public Store getStore() {
        return store;
    }
}
