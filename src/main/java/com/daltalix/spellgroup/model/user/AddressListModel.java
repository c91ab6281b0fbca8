/*
 * Holds the user's saved addresses as read from a reply: result wraps a list of AddressModel,
 * reached by getResult().getList(), and either level may be null if unset.
 */
package com.daltalix.spellgroup.model.user;

import java.util.List;

/**
 * Reply of /user/getAddressList.
 */
public class AddressListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<AddressModel> list;

        public List<AddressModel> getList() {
            return list;
        }
    }
}
