package com.daltalix.spellgroup.reponse;

/**
 * QQ's reply to the unionid lookup.
 */
public class QQUnid {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
