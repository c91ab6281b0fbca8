/*
 * Serializable record of shipping_order, logistics_name and logistics_mobile, all strings stored
 * as given. An order number or phone number with leading zeros keeps them, because nothing is
 * converted to a number.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class LogisticsResult implements Serializable {
    private String shipping_order;
    private String logistics_name;
    private String logistics_mobile;

    public String getShipping_order() {
        return shipping_order;
    }

    public void setShipping_order(String shipping_order) {
        this.shipping_order = shipping_order;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getLogistics_mobile() {
        return logistics_mobile;
    }

    public void setLogistics_mobile(String logistics_mobile) {
        this.logistics_mobile = logistics_mobile;
    }
}
