package com.daltalix.spellgroup.ui.adapter;

/**
 * A member of a group as the head lists show it (empty = free seat).
 */
public class GroupHeadBean {

    private String nick_name;
    private String add_time;
    private String photo;
    private String is_group;

    public String getNick_name() {
        return nick_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIs_group() {
        return is_group;
    }
}
