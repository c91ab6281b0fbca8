package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * A home category entry: name and picture.
 */
public class HomeCat implements Serializable {

    private String cat_name;
    private String cat_img;

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_img() {
        return cat_img;
    }
}
