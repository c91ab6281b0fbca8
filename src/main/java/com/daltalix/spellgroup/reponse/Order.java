/*
 * Serializable record of one order as the client receives it: ids, serial number, type, status and
 * shipping fields, amounts, times, notes and flags as strings, plus an Address, a paged list of
 * liked goods, the full Good and the Store. Each field has a plain getter and setter that store
 * and return references unchanged, with no validation or derived value. Status, amounts and times
 * are text, so any state check, total or countdown has to parse them outside this class.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    private String order_id;
    private String order_sn;
    /**
     * store_id and goods_id sit beside the storeInfo and goodsInfo objects below; nothing here
     * keeps an id and its object in step, so updating one leaves the other as it was.
     */
    private String store_id;
    private String goods_id;
    private String order_type;
    /**
     * num and goods_num are two separate count fields; neither is derived from the other, and both
     * stay text.
     */
    private String num;
    /**
     * order_status and shipping_status are strings, so a state check compares text, for example
     * "1" equals "1" but not " 1".
     */
    private String order_status;
    private String shipping_status;
    private String shipping_name;
    private String shipping_order;
    private String prom_id;
    /**
     * order_amount and price are independent strings; this class never multiplies price by a count
     * to produce the amount, so any total must be computed and set by the caller.
     */
    private String order_amount;
    private Address user;
    /**
     * add_time, end_time, successful_time, automatic_time and delivery_time are all text with no
     * fixed format here; ordering them needs parsing, since as strings "9" sorts after "10".
     */
    private String add_time;
    private String end_time;
    private String successful_time;
    private String price;
    private String key_name;
    private String automatic_time;
    private String goods_num;
    /**
     * annotation and mark are free text; is_oneself is a flag kept as text, so "0" is non-null and
     * non-empty just like "1".
     */
    private String annotation;
    private String mark;
    private String is_oneself;
    private String prom;
    private String prom_mens;
    private String delivery_time;
    private String pay_name;
    /**
     * A paged list of Good items wrapped in PageData, kept by reference like the other nested
     * objects.
     */
    private PageData<List<Good>> like;
    /**
     * The full product and store objects for the order; both stay null until set.
     */
    private Good goodsInfo;
    private Store storeInfo;


    public String getAutomatic_time() {
        return automatic_time;
    }

    public void setAutomatic_time(String automatic_time) {
        this.automatic_time = automatic_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getShipping_order() {
        return shipping_order;
    }

    public void setShipping_order(String shipping_order) {
        this.shipping_order = shipping_order;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getProm_mens() {
        return prom_mens;
    }

    public void setProm_mens(String prom_mens) {
        this.prom_mens = prom_mens;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getSuccessful_time() {
        return successful_time;
    }

    public void setSuccessful_time(String successful_time) {
        this.successful_time = successful_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_oneself() {
        return is_oneself;
    }

    public void setIs_oneself(String is_oneself) {
        this.is_oneself = is_oneself;
    }

    public Address getUser() {
        return user;
    }

    public void setUser(Address user) {
        this.user = user;
    }

    public PageData<List<Good>> getLike() {
        return like;
    }

    public void setLike(PageData<List<Good>> like) {
        this.like = like;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getProm_id() {
        return prom_id;
    }

    public void setProm_id(String prom_id) {
        this.prom_id = prom_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public Good getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(Good goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public Store getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(Store storeInfo) {
        this.storeInfo = storeInfo;
    }
}
