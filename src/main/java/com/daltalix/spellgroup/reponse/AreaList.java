/*
 * Holds one region and, through children, the regions inside it, so each level is reached from the
 * one above by getChildren(). getCityName returns region_name, so code typed on CityInterface can
 * show a region of any level with the same call.
 */
package com.daltalix.spellgroup.reponse;

import com.daltalix.spellgroup.view.address.CityInterface;

import java.io.Serializable;
import java.util.List;

/**
 * A region and the regions inside it (province, city, district).
 */
public class AreaList implements Serializable, CityInterface {

    private String region_id;
    private String region_name;
    private List<AreaList> children;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public List<AreaList> getChildren() {
        return children;
    }

    @Override
    public String getCityName() {
        return region_name;
    }
}
