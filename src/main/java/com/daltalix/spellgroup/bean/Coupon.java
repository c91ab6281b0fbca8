package com.daltalix.spellgroup.bean;

/**
 * A coupon of the version-1 screens: the older screens' coupon, with its id and the id of the
 * user's copy (coupon_list_id).
 */
public class Coupon extends com.daltalix.spellgroup.reponse.Coupon {
    private String id;
    private String coupon_list_id;

    public String getId() {
        return id;
    }

    public String getCoupon_list_id() {
        return coupon_list_id;
    }
}
