/*
 * Pairs one country's name and image with a page of goods; either field is null when not set.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Area implements Serializable {
    private Country countries;
    private Goods goods;

    public Country getCountries() {
        return countries;
    }

    public Goods getGoods() {
        return goods;
    }

    /**
     * Serializable because Area keeps it in a field.
     */
    public static class Country implements Serializable {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
