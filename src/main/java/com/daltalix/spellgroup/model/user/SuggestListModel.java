/*
 * Holds feedback types as read from a reply. result is a list directly, not an object wrapping
 * one, so getResult() returns the ResultBean entries, each an id and a title as text.
 */
package com.daltalix.spellgroup.model.user;

import java.util.List;

/**
 * Reply of /common/feedbackType: the feedback types.
 */
public class SuggestListModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
