/*
 * Serializable record of one product as a flat set of string fields plus nested lists and a Store,
 * with a plain getter and setter for each. Every price, count, id and flag is held as text, so
 * callers parse before comparing or adding; for example, prom_price "9.9" and shop_price "19.9"
 * compare correctly only as numbers, since as strings "9.9" sorts after "19.9". GoodsDetails
 * extends it with a banner list, and order, page and detail responses embed it.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class Good implements Serializable {
    private String goods_id;// 商品Id
    private String goods_name;// 商品名称
    private String prom_price;// 活动价格
    /**
     * Kept apart from icon_src below; the class holds both image fields and never picks one over
     * the other.
     */
    private String original_img;
    private String market_price;// 市场价
    private String shop_price;// 本店价格
    private String original;// 原价
    private String store_id;// 商家ID
    /**
     * Stock count stored as text; a value such as "0" is still a non-empty string, so a sold-out
     * check must parse it rather than test for null.
     */
    private String store_count;
    private String sales;// 销量
    private String icon_src; // 图片地址
    private String prom; //活动类型
    private String goods_remark;// 简介
    private String is_support_buy;//是否支持正常购买
    private String is_special; //是否特价
    /**
     * The three link fields below and collect are bare strings with no format check, so an empty
     * string and null stay distinct.
     */
    private String goods_content_url;
    private String goods_share_url;
    private String fenxiang_url;
    private String collect;
    private Long timestyamp;



    /**
     * Nested lists are kept by reference: the getter returns the stored list itself, so adding to
     * it changes this object, and it stays null until a setter runs.
     */
    private List<Avatar> img_arr;
    private List<Security> security;


    /**
     * Single Store object, separate from store_id above; nothing keeps the id and the object in
     * step.
     */
    private Store store;

    /**
     * The per-spec price list and the filter spec list below are independent; this class does no
     * lookup between them.
     */
    private List<SpecialGoodsPrice> spec_goods_price;
    private List<FilterSpecial> filter_spec;

    public String getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(String icon_src) {
        this.icon_src = icon_src;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public List<Avatar> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<Avatar> img_arr) {
        this.img_arr = img_arr;
    }

    public List<Security> getSecurity() {
        return security;
    }

    public void setSecurity(List<Security> security) {
        this.security = security;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * goods_id is a string, so ids such as "10" and "010" count as different values under equals.
     */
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

    public String getProm_price() {
        return prom_price;
    }

    public void setProm_price(String prom_price) {
        this.prom_price = prom_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getIs_support_buy() {
        return is_support_buy;
    }

    public void setIs_support_buy(String is_support_buy) {
        this.is_support_buy = is_support_buy;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getGoods_content_url() {
        return goods_content_url;
    }

    public void setGoods_content_url(String goods_content_url) {
        this.goods_content_url = goods_content_url;
    }

    public String getGoods_share_url() {
        return goods_share_url;
    }

    public void setGoods_share_url(String goods_share_url) {
        this.goods_share_url = goods_share_url;
    }

    public String getFenxiang_url() {
        return fenxiang_url;
    }

    public void setFenxiang_url(String fenxiang_url) {
        this.fenxiang_url = fenxiang_url;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public List<SpecialGoodsPrice> getSpec_goods_price() {
        return spec_goods_price;
    }

    public void setSpec_goods_price(List<SpecialGoodsPrice> spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public List<FilterSpecial> getFilter_spec() {
        return filter_spec;
    }

    public void setFilter_spec(List<FilterSpecial> filter_spec) {
        this.filter_spec = filter_spec;
    }
}
