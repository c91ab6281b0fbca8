package com.daltalix.spellgroup.model.refund;

import java.util.List;

/**
 * Reply of /Upload/multiple: the stored paths of the uploaded pictures.
 */
public class UpdateDownModel {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
