/*
 * Mutable record of one store: id, name, logo address, mobile, introduce text and sales, all kept
 * as text.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Store implements Serializable {
    private String id;
    private String store_name;
    private String store_logo;
    /**
     * mobile is text, so leading zeros and a plus sign survive.
     */
    private String mobile;
    private String introduce;
    /**
     * sales has a getter but no setter, unlike the other five fields, so nothing in this code
     * changes it.
     */
    private String sales;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSales() {
        return sales;
    }
}
