package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * One page of a list: {"items": [...], "hasMore": boolean}; hasMore tells whether a next page exists.
 */
public class PageData<T> implements Serializable {

    private T items;
    private boolean hasMore;

    public T getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
