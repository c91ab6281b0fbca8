/*
 * Goods detail bean that extends Item with content, sharing, promotion, remark and store fields.
 * Every added field is a String except store, which is a Store object. No parsing or checks happen
 * here. Every getter returns exactly what its setter stored, null included, so callers must handle
 * missing values and interpret flag-like strings themselves.
 */
package com.daltalix.spellgroup.bean;

public class GoodsDetail extends Item {
    private String goods_content;
    /**
     * Kept as a String, like is_support_buy and collect. Nothing here turns these values into
     * booleans, so callers compare the raw strings.
     */
    private String is_special;
    private String key_name;
    /**
     * Independent of goods_content: setting one never fills or clears the other.
     */
    private String goods_content_url;
    private String goods_share_url;
    private String prom;
    private String goods_remark;
    /**
     * The only non-String field added here. Its getter hands back the same Store object, so
     * changes made through it affect this bean.
     */
    private Store store;
    private String is_support_buy;
    private String collect;

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getGoods_share_url() {
        return goods_share_url;
    }

    public void setGoods_share_url(String goods_share_url) {
        this.goods_share_url = goods_share_url;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getGoods_content_url() {
        return goods_content_url;
    }

    public void setGoods_content_url(String goods_content_url) {
        this.goods_content_url = goods_content_url;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }


    /**
     * The store is returned as the stored reference, without a copy. It is null until setStore is
     * called.
     */
    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getIs_support_buy() {
        return is_support_buy;
    }

    public void setIs_support_buy(String is_support_buy) {
        this.is_support_buy = is_support_buy;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
