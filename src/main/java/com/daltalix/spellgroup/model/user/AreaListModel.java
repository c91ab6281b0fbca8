/*
 * Wraps a list of AreaList entries as result; the setter keeps the caller's list reference as is,
 * null included.
 */
package com.daltalix.spellgroup.model.user;

import com.daltalix.spellgroup.reponse.AreaList;

import java.util.List;

public class AreaListModel {

    private List<AreaList> result;

    public List<AreaList> getResult() {
        return result;
    }

    public void setResult(List<AreaList> result) {
        this.result = result;
    }
}
