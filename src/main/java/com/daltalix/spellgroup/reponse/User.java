/*
 * A serializable holder of a user's id, name and avatar, with getters and setters. source_head_pic
 * has only a getter, so it stays null on a User filled through the setters.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * The signed-in user as the app keeps it.
 */
public class User implements Serializable {

    /**
     * Kept as a String, so ids compare by text, not by number.
     */
    private String user_id;
    private String name;
    private String head_pic;
    private String source_head_pic;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSource_head_pic() {
        return source_head_pic;
    }
}
