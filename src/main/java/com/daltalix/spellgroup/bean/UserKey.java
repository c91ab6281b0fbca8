/*
 * Holds a chat partner's id, name and avatar as three plain strings, each null until set. Being
 * Serializable it can travel in intents or bundles; with no equals or hashCode of its own, two
 * keys compare by identity only.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * A chat partner as a message carries it.
 */
public class UserKey implements Serializable {
    private String userid;
    private String username;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
