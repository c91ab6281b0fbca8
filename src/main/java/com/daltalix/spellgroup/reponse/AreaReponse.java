/*
 * Wraps a list of AreaList entries as items, stored by reference without copying.
 */
package com.daltalix.spellgroup.reponse;

import java.util.List;

public class AreaReponse {

    private List<AreaList> items;

    public List<AreaList> getItems() {
        return items;
    }

    public void setItems(List<AreaList> items) {
        this.items = items;
    }

}
