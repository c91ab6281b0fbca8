/*
 * Holds the order list rows (OrderItem); items is null if not set.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {
    private List<OrderItem> items;

    public List<OrderItem> getItems() {
        return items;
    }
}
