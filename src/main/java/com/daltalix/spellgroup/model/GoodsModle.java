/*
 * Holds one goods record as plain text fields, each with a getter and setter that store and return
 * the value unchanged, with no parsing, defaults or checks. Every value, including prices, counts
 * and yes/no style flags, is kept as a String, so any caller that compares or computes with them
 * must convert them first and must handle null, which each field holds until set.
 */
package com.daltalix.spellgroup.model;

public class GoodsModle {

    /**
     * Fields start null; a setter may store null or any text, and a getter returns whatever was
     * last stored.
     */
    private String goods_id;
    private String goods_name;
    private String cat_id;
    /**
     * Flag fields such as this one are Strings, not booleans, so any check of them is a text
     * comparison done by the caller.
     */
    private String is_new;
    private String is_recommend;
    private String is_hot;
    /**
     * Prices are held as text, not numbers, so no rounding happens here; a value such as "19.90"
     * comes back exactly as stored and must be parsed before any arithmetic.
     */
    private String market_price;
    private String original_img;
    private String prom_price;
    private String prom;
    private String sales;
    private String is_show;
    private String is_on_sale;
    private String is_audit;
    private String show_type;
    private String the_raise;
    private String store_id;

    /**
     * The accessors for is_special sit above its declaration; Java resolves the field regardless
     * of order, so it behaves like every other field here.
     */
    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    private String is_special;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getProm_price() {
        return prom_price;
    }

    public void setProm_price(String prom_price) {
        this.prom_price = prom_price;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getIs_audit() {
        return is_audit;
    }

    public void setIs_audit(String is_audit) {
        this.is_audit = is_audit;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getThe_raise() {
        return the_raise;
    }

    public void setThe_raise(String the_raise) {
        this.the_raise = the_raise;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
