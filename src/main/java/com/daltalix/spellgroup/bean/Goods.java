package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods: {"items": [...], "hasMore": boolean, "total": count of all}.
 */
public class Goods implements Serializable {
    private List<Item> items;
    private boolean hasMore;
    private String total;

    public List<Item> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getTotal() {
        return total;
    }
}
