/*
 * Middle level of the category tree, between Cat1 and Cat3; cat3 is null when no children were
 * set.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class Cat2 implements Serializable {
    private String id;
    private String name;
    private List<Cat3> cat3;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Cat3> getCat3() {
        return cat3;
    }
}
