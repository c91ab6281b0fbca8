/*
 * Mutable holder of five text values for one goods: id, name, avatar image address, prom and prom
 * price. Every field has a getter and a setter, so a sender can fill it field by field.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * The goods card a chat message carries.
 */
public class GoodsKey implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsAvatar;
    /**
     * goodsProm and goodsPromPrice are text; nothing here checks that the price parses as a
     * number.
     */
    private String goodsProm;
    private String goodsPromPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAvatar() {
        return goodsAvatar;
    }

    public void setGoodsAvatar(String goodsAvatar) {
        this.goodsAvatar = goodsAvatar;
    }

    public String getGoodsProm() {
        return goodsProm;
    }

    public void setGoodsProm(String goodsProm) {
        this.goodsProm = goodsProm;
    }

    public String getGoodsPromPrice() {
        return goodsPromPrice;
    }

    public void setGoodsPromPrice(String goodsPromPrice) {
        this.goodsPromPrice = goodsPromPrice;
    }
}
