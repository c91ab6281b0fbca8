package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * What a push message carries: type "1"/"2" = a group, by its id.
 */
public class ResultBean implements Serializable {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
