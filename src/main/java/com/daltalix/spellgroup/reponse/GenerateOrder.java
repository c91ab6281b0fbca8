/*
 * Serializable bundle for one order being built: an Address, a Good, the chosen key_name, price
 * and flag strings, and two Coupon slots, each kept as set. Every price is a string, so no
 * arithmetic happens here; any sum or discount must parse the values elsewhere. toString prints
 * every field, and nested objects appear through their own toString, which makes it usable in
 * logs.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class GenerateOrder implements Serializable {
    private Address user;
    private Good goods;
    private String key_name;
    private String prom_price;
    private String price;
    private String prom;
    private String free;
    private Coupon coupon;
    /**
     * Second Coupon slot, separate from coupon above; the two are never compared or merged here.
     */
    private Coupon pqd_coupon;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and object fields are not, so a null price
        // prints as 'null' while a null coupon prints as bare null.
        return "GenerateOrder{" +
                "user=" + user +
                ", goods=" + goods +
                ", key_name='" + key_name + '\'' +
                ", prom_price='" + prom_price + '\'' +
                ", price='" + price + '\'' +
                ", prom='" + prom + '\'' +
                ", free='" + free + '\'' +
                ", coupon=" + coupon +
                ", pqd_coupon=" + pqd_coupon +
                '}';
    }

    public Coupon getPqd_coupon() {
        return pqd_coupon;
    }

    public void setPqd_coupon(Coupon pqd_coupon) {
        this.pqd_coupon = pqd_coupon;
    }

    public Address getUser() {
        return user;
    }

    public void setUser(Address user) {
        this.user = user;
    }

    public Good getGoods() {
        return goods;
    }

    public void setGoods(Good goods) {
        this.goods = goods;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getProm_price() {
        return prom_price;
    }

    public void setProm_price(String prom_price) {
        this.prom_price = prom_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
}
