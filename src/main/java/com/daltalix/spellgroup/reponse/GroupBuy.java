package com.daltalix.spellgroup.reponse;

import com.daltalix.spellgroup.model.base.GoupModel;

import java.io.Serializable;

/**
 * An open group of a goods (Api_3_0_1/goods/getAvailableGroup): its id and the row that
 * GoodsDetailsGroupListAdapter shows.
 */
public class GroupBuy extends GoupModel implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
