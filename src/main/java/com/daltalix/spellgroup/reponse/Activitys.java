/*
 * Serializable holder for six string settings, flags and image or page links, each read and
 * written through a plain getter and setter pair. No value is parsed or checked, so flag fields
 * such as isSide and isBanner keep whatever text they are given, and an empty string stays
 * distinct from null.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class Activitys implements Serializable {
    private String isSide;
    private String type;
    private String isBanner;
    private String logo_url;
    private String banner_url;
    private String H5_url;

    public String getIsSide() {
        return isSide;
    }

    public void setIsSide(String isSide) {
        this.isSide = isSide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(String isBanner) {
        this.isBanner = isBanner;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    /**
     * Under JavaBeans naming this getter yields the property h5_url, starting lower-case, while
     * the field itself is H5_url.
     */
    public String getH5_url() {
        return H5_url;
    }

    public void setH5_url(String h5_url) {
        H5_url = h5_url;
    }
}
