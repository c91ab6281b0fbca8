package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * An open group of a goods (Api_3_0_1/goods/getAvailableGroup), by its id.
 */
public class GroupBuy implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
