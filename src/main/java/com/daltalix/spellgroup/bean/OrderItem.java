/*
 * One row of an order list: order id, type, annotation, spec key name, quantity and amount as
 * text, plus the goods entry and the store.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class OrderItem implements Serializable {
    private String order_id;
    private String order_type;
    private String annotation;
    private String key_name;
    private String num;
    private String order_amount;
    /**
     * goodsInfo and storeInfo are nested objects that may be null; both types are Serializable, as
     * this class needs.
     */
    private Item goodsInfo;
    private Store storeInfo;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public Item getGoodsInfo() {
        return goodsInfo;
    }

    public Store getStoreInfo() {
        return storeInfo;
    }
}
