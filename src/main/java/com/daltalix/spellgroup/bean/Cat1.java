/*
 * Top level of a three-level category tree: each Cat1 has an id, name and logo, and holds Cat2
 * children that in turn hold Cat3 children.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class Cat1 implements Serializable {
    private String id;
    private String name;
    private String logo;
    private List<Cat2> cat2;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<Cat2> getCat2() {
        return cat2;
    }
}
