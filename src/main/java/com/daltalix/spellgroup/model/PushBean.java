/*
 * Holds one push setting as a String, stored and returned unchanged, null until set.
 */
package com.daltalix.spellgroup.model;

public class PushBean {

    private String set_push;

    public String getSet_push() {
        return set_push;
    }

    public void setSet_push(String set_push) {
        this.set_push = set_push;
    }
}
