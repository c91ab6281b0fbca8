package com.daltalix.spellgroup.model.good;

/**
 * One newest comment: text and head picture.
 */
public class EvaluateItemModel {

    private String desc;
    private String head_pic;

    public String getDesc() {
        return desc;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
