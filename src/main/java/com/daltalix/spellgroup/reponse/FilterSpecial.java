package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * Part of Good.filter_spec: one spec group, its title and its items.
 */
public class FilterSpecial implements Serializable {
    private String title;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        private String item_id;
        private String src;

        public String getItem_id() {
            return item_id;
        }

        public String getSrc() {
            return src;
        }
    }
}
