/*
 * Holds suggested words as read from a reply: result wraps a plain list of strings, reached by
 * getResult().getList(), with no ids beside them.
 */
package com.daltalix.spellgroup.model.user;

import java.util.List;

/**
 * Reply of /index/suggest: the suggested words.
 */
public class SearchModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
