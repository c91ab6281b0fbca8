package com.daltalix.spellgroup.model.base;

import java.io.Serializable;

/**
 * One picture of a banner or detail list, with its size.
 */
public class BanderModel implements Serializable {

    private String image_url;
    private String width;
    private String height;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
