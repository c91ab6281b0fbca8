/*
 * Mutable record of one group member: user id, name, avatar address, time added and is_free, each
 * with a getter and a setter.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * One member of a group.
 */
public class Join implements Serializable {
    private String user_id;
    private String name;
    private String head_pic;
    /**
     * addtime is text with no format fixed here, so callers must parse it themselves.
     */
    private String addtime;
    /**
     * is_free is text rather than boolean; callers compare its string value.
     */
    private String is_free;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }
}
