/*
 * Two addresses of one picture, small and origin; either may be null.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class Image implements Serializable {
    private String small;
    private String origin;

    public String getSmall() {
        return small;
    }

    public String getOrigin() {
        return origin;
    }
}
