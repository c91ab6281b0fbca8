package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Address implements Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String address_base;
    private String address;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress_base() {
        return address_base;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
