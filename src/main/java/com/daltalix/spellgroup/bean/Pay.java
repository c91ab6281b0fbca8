/*
 * Gathers the chosen spec price entry from Detail, a coupon, the goods detail and an address in
 * one record.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Pay implements Serializable {
    private Detail.SpecialGoodsPrice count;
    private Coupon coupon;
    private GoodsDetail goods;
    /**
     * user holds an Address, not a User.
     */
    private Address user;

    public Detail.SpecialGoodsPrice getCount() {
        return count;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public GoodsDetail getGoods() {
        return goods;
    }

    public Address getUser() {
        return user;
    }
}
