/*
 * A serializable store record, so it can ride in an Intent as the "store" extra and, through Gson,
 * in the JSON that chat messages carry. The conversation list builds one from message attributes
 * through the setters. coupon has no setter, so it stays null on a Store built that way.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * A store as the chat and store screens pass it on; the older goods page also reads its coupons.
 */
public class Store implements Serializable {

    private String id;
    private String store_name;
    private String store_logo;
    private String mobile;
    private String introduce;
    /**
     * Only read here. A Store made through the setters keeps this list null, so readers must
     * expect null.
     */
    private List<Coupon> coupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<Coupon> getCoupon() {
        return coupon;
    }
}
