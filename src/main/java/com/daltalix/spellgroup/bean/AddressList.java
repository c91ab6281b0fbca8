/*
 * Holds the saved addresses of one reply; items stays null unless filled.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {
    private List<Address> items;

    public List<Address> getItems() {
        return items;
    }
}
