/*
 * Holds one open group as five Strings with getters only. end_time and order_pay_num are text, so
 * any countdown or count must be parsed by the caller, and an unset field reads as null.
 */
package com.daltalix.spellgroup.model.base;

/**
 * An open group of a goods.
 */
public class GoupModel {

    private String group_id;
    private String end_time;
    private String order_pay_num;
    private String nicke_name;
    private String photo;

    public String getGroup_id() {
        return group_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOrder_pay_num() {
        return order_pay_num;
    }

    public String getNicke_name() {
        return nicke_name;
    }

    public String getPhoto() {
        return photo;
    }
}
