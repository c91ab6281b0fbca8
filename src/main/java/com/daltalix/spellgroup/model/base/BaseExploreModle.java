/*
 * Holds one node of a category tree, and child nests nodes of the same type to any depth. Only id
 * and name have setters, so img, logo and child keep the values the object was built with.
 */
package com.daltalix.spellgroup.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * A category: id, name, picture and its children.
 */
public class BaseExploreModle implements Serializable {

    private String id;
    private String name;
    private String img;
    private String logo;
    private List<BaseExploreModle> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public List<BaseExploreModle> getChild() {
        return child;
    }
}
