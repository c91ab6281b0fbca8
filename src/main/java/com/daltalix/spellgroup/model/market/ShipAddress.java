package com.daltalix.spellgroup.model.market;

import java.io.Serializable;

/**
 * A place the market goods are delivered to.
 */
public class ShipAddress implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }
}
