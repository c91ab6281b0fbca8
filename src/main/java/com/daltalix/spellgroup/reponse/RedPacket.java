/*
 * Holds six string values, among them an order id, a share link and logo, a money amount and a
 * chance count, each behind a plain getter and setter with no checks.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class RedPacket implements Serializable {

    /**
     * is_show is a String rather than a boolean, and like every field here it stays null until its
     * setter is called.
     */
    private String is_show;
    private String chance_num;
    private String order_id;
    private String share_url;
    private String share_logo;
    /**
     * Money is kept as a String, so a caller doing arithmetic must parse it and handle null or
     * non-numeric text itself.
     */
    private String money;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getChance_num() {
        return chance_num;
    }

    public void setChance_num(String chance_num) {
        this.chance_num = chance_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
