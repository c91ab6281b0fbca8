package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Coupon implements Serializable {
    private String id;
    private String coupon_list_id;
    private String store_id;
    private String store_name;
    private String name;
    private String money;
    private String condition;
    private String use_start_time;
    private String use_end_time;

    public String getId() {
        return id;
    }

    public String getCoupon_list_id() {
        return coupon_list_id;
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
