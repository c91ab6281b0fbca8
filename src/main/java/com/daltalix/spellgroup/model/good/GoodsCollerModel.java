/*
 * Holds one goods record as a mutable set of text fields, each read or replaced through a plain
 * getter and setter pair with no checks or conversion. Every field is a String, including the
 * price, sales, sort and is_ flag fields, so any arithmetic, numeric comparison or yes/no test on
 * them has to parse the text first. No field is initialised and nothing is validated, so a field
 * that was never set reads back as null.
 */
package com.daltalix.spellgroup.model.good;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * setter at a time. It has no equals or hashCode, so two records holding the same values are still
 * distinct objects.
 */
public class GoodsCollerModel {

    private String goods_id;
    private String goods_name;
    private String cat_id;
    /**
     * The is_ fields are Strings rather than booleans, so callers must pick which text means yes
     * and handle null separately; Boolean.parseBoolean("1") returns false, so a digit-style flag
     * cannot be read that way.
     */
    private String is_new;
    private String is_recommend;
    private String is_hot;
    /**
     * The price fields are text, so comparing them as Strings orders them character by character:
     * "9.90" compares greater than "10.00". Parse them to numbers before sorting or comparing.
     */
    private String market_price;
    private String original_img;
    private String list_img;
    private String prom_price;
    private String prom;
    /**
     * sales and sort are text as well, so "100" sorts before "20" unless both are parsed to
     * numbers first.
     */
    private String sales;
    private String is_show;
    private String is_on_sale;
    private String is_audit;
    private String show_type;
    private String the_raise;
    private String is_special;
    private String store_id;
    private String haitao_cat;
    private String exclusive_cat;
    private String shop_price;
    private String sort;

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

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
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

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getHaitao_cat() {
        return haitao_cat;
    }

    public void setHaitao_cat(String haitao_cat) {
        this.haitao_cat = haitao_cat;
    }

    public String getExclusive_cat() {
        return exclusive_cat;
    }

    public void setExclusive_cat(String exclusive_cat) {
        this.exclusive_cat = exclusive_cat;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


}
