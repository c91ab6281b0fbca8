/*
 * Holds one coupon as a mutable, serializable bean: its identity and code, its claim and use
 * times, its amounts, its claim state, and its sharing and display text. It contains no logic
 * beyond getters, setters and toString. No setter checks its input, so any value, including null,
 * is stored as given.
 */
package com.daltalix.spellgroup.model.base;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and bytes serialized before the change then fail to
 * deserialize.
 */
public class BaseCouponModel implements Serializable {

    /**
     * Stored as a float here, while HomeCouponModel keeps the same amount as a String. Copying
     * between the two models therefore needs parsing one way and formatting the other. It reads
     * 0.0 until it is set.
     */
    private float condition_money; //使用条件(满多少元可用),
    private String coupon_id;//主键,
    private String coupon_name; //卡券名称,
    private int is_receive; //领取状态(0:未领取 1:已领取 2:已使用),
    private float money;
    /**
     * The times are kept as strings, so any ordering or expiry check has to convert them to
     * numbers first. Comparing the raw strings orders them by character rather than by value, so
     * "999" sorts after "1000".
     */
    private String send_end_time; //领券截止时间的时间戳,
    private String send_start_time; //领券开始时间的时间戳,
    private String coupon_list_id;
    private String use_end_time; //使用期结束时间
    private String coupon_code;
    /**
     * A primitive flag that defaults to false when never set. Its getter is isIs_open, following
     * the bean rule that boolean getters start with "is".
     */
    private boolean is_open;

    private String desc; //活动名称(厂商直播)
    /**
     * Held as text rather than a boolean, so a check on it has to compare strings.
     */
    private String is_share; //是否分享立即使用
    private String after_share_money; //分享后金额

    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    /**
     * Prints only ten of the fifteen fields, leaving out is_open, desc, is_share,
     * after_share_money and name. A null String field appears as the word null. A field added
     * later does not show up here unless it is also appended.
     */
    @Override
    public String toString() {
        return "BaseCouponModel{" +
                "condition_money=" + condition_money +
                ", coupon_id='" + coupon_id + '\'' +
                ", coupon_name='" + coupon_name + '\'' +
                ", is_receive=" + is_receive +
                ", money=" + money +
                ", send_end_time='" + send_end_time + '\'' +
                ", send_start_time='" + send_start_time + '\'' +
                ", coupon_list_id='" + coupon_list_id + '\'' +
                ", use_end_time='" + use_end_time + '\'' +
                ", coupon_code='" + coupon_code + '\'' +
                '}';
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getAfter_share_money() {
        return after_share_money;
    }

    public void setAfter_share_money(String after_share_money) {
        this.after_share_money = after_share_money;
    }



    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }



    public String getCoupon_list_id() {
        return coupon_list_id;
    }

    public void setCoupon_list_id(String coupon_list_id) {
        this.coupon_list_id = coupon_list_id;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public float getCondition_money() {
        return condition_money;
    }

    public void setCondition_money(float condition_money) {
        this.condition_money = condition_money;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getSend_end_time() {
        return send_end_time;
    }

    public void setSend_end_time(String send_end_time) {
        this.send_end_time = send_end_time;
    }

    public String getSend_start_time() {
        return send_start_time;
    }

    public void setSend_start_time(String send_start_time) {
        this.send_start_time = send_start_time;
    }
}
