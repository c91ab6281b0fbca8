package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Good.security: one service promise, e.g. 包邮.
 */
public class Security implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
