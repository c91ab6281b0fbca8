package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of JIujiu.banner2, JIujiuCategory.banner: the banner picture.
 */
public class JiuJiubanner2 implements Serializable {
    private String banner;

    public String getBanner() {
        return banner;
    }
}
