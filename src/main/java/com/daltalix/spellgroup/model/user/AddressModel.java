/*
 * Holds one address as read from a reply. One type carries both the home-address fields and market
 * fields such as contacts, contacts_info and chaoshi_address. Every field is text with only a
 * getter. The class is Serializable, so a whole address can be written out as one value.
 * MarketPayDetail reuses it for its default address.
 */
package com.daltalix.spellgroup.model.user;

import java.io.Serializable;

/**
 * An address (and, in the market, a market address).
 */
public class AddressModel implements Serializable {

    private String address_id;
    private String consignee;
    private String mobile;
    private String address_base;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * Text, not a boolean, so finding the default address means comparing strings.
     */
    private String is_default;
    private String contacts;
    private String contacts_info;
    private String chaoshi_address;
    /**
     * Text like every field here, so a caller parses it before any arithmetic; unset it is null.
     */
    private String shipping_free;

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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContacts_info() {
        return contacts_info;
    }

    public String getChaoshi_address() {
        return chaoshi_address;
    }

    public String getShipping_free() {
        return shipping_free;
    }
}
