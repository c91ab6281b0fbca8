package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * A coupon: its store, amount, the order total it needs (condition) and when it may be used
 * (epoch seconds).
 */
public class Coupon implements Serializable {
    private String coupon_id;
    private String store_id;
    private String store_name;
    private String name;
    private String money;
    private String condition;
    private String use_start_time;
    private String use_end_time;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }
}
