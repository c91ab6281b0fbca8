package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * The header picture of a goods list.
 */
public class ClassificationBanner implements Serializable {

    private String ad_code;

    public String getAd_code() {
        return ad_code;
    }
}
