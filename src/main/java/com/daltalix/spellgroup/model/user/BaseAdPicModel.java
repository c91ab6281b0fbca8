/*
 * Holds one ad as text: ad_code, ad_link and ad_name, all read-only through getters and null when
 * unset.
 */
package com.daltalix.spellgroup.model.user;

/**
 * An ad picture and its link.
 */
public class BaseAdPicModel {

    private String ad_code;
    private String ad_link;
    private String ad_name;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_name() {
        return ad_name;
    }
}
