/*
 * Leaf of the category tree: an id and a name, with no children.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Cat3 implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
