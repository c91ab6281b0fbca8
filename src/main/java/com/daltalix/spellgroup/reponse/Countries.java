/*
 * Serializable pair of a Directory and a paged list of Good items; the field and accessors named
 * countries hold a single Directory, not a list.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class Countries implements Serializable{
    private Directory countries;
    private PageData<List<Good>> goods;

    public Directory getCountries() {
        return countries;
    }

    public void setCountries(Directory countries) {
        this.countries = countries;
    }

    public PageData<List<Good>> getGoods() {
        return goods;
    }

    public void setGoods(PageData<List<Good>> goods) {
        this.goods = goods;
    }
}
