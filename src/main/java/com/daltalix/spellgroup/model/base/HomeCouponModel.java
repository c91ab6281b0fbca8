/*
 * Describes one coupon offer as a plain mutable bean. It holds identity, claim window, amount and
 * threshold, button text, claim state, a ratio, issuing store details, and sharing and usage text.
 * Apart from is_receive and ratio, every field is a String, including the amounts. The class has
 * no validation and does not implement Serializable.
 */
package com.daltalix.spellgroup.model.base;

public class HomeCouponModel {
    private String coupon_id; //id,
    private String coupon_name; //卡券名称,
    private String send_start_time; //领券开始时间的时间戳,
    /**
     * start_time and send_start_time are stored independently. No setter keeps the two consistent
     * with each other.
     */
    private String start_time;
    private String send_end_time; //领券截止时间的时间戳,
    /**
     * Kept as a String here, whereas BaseCouponModel stores money as a float. A null or
     * non-numeric value only fails when someone parses it.
     */
    private String money; //粉币金额(满减优惠券),
    private String condition_money; //使用条件(满多少元可用),
    private String botton_title; //按钮文案(领取/立即使用),
    /**
     * An instance that was never set reads 0, the first state listed. This class's list adds state
     * 3, which BaseCouponModel's comment on the same field does not include.
     */
    private int is_receive; // 状态（0:未领取 1:已领取 2:已使用 3：未开始）,
    /**
     * The only float in this class. It defaults to 0.0, and setRatio accepts any value, including
     * negative numbers and NaN.
     */
    private float ratio;

    private String store_name;
    private String store_id;
    private String store_logo;
    private String tips;
    private String receive_time;
    /**
     * These two fields use the same names and String types as in BaseCouponModel, so they can be
     * copied across directly without conversion.
     */
    private String is_share;
    private String after_share_money;

    private String origin_name;
    private String share_desc;
    private String use_desc;
    private String name;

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

    public String getSend_start_time() {
        return send_start_time;
    }

    public void setSend_start_time(String send_start_time) {
        this.send_start_time = send_start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSend_end_time() {
        return send_end_time;
    }

    public void setSend_end_time(String send_end_time) {
        this.send_end_time = send_end_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition_money() {
        return condition_money;
    }

    public void setCondition_money(String condition_money) {
        this.condition_money = condition_money;
    }

    public String getBotton_title() {
        return botton_title;
    }

    public void setBotton_title(String botton_title) {
        this.botton_title = botton_title;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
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

    public String getOrigin_name() {
        return origin_name;
    }

    public void setOrigin_name(String origin_name) {
        this.origin_name = origin_name;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
