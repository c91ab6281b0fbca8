/*
 * Unlike the other replies here, result is a list of ResultBean entries rather than one ResultBean
 * that wraps a list. A caller iterates getResult() directly and must check it for null first.
 */
package com.daltalix.spellgroup.model.base;

import java.util.List;

/**
 * Reply of /group/getGroupList: the groups just opened.
 */
public class MessageModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String nicke_name;
        private String show_time;
        private String photo;
        private String group_id;

        public String getNicke_name() {
            return nicke_name;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getPhoto() {
            return photo;
        }

        public String getGroup_id() {
            return group_id;
        }
    }
}
