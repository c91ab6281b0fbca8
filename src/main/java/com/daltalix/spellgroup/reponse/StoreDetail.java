/*
 * Extends Store with one paged list of Good items, whose PageData reference is stored and returned
 * unchanged.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class StoreDetail extends Store implements Serializable {
    private PageData<List<Good>> goods;

    public PageData<List<Good>> getGoods() {
        return goods;
    }

    public void setGoods(PageData<List<Good>> goods) {
        this.goods = goods;
    }
}
