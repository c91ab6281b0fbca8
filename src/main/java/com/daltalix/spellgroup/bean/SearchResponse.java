/*
 * Response bean that extends BaseResponse with a nested Search result. Search holds a list of Cat1
 * entries plus one separate Cat1 held in haitao. Search is a non-static inner class, so it needs
 * an enclosing SearchResponse.
 */
package com.daltalix.spellgroup.bean;

import java.util.List;

public class SearchResponse extends BaseResponse {
    private Search result;

    public Search getResult() {
        return result;
    }

    public void setResult(Search result) {
        this.result = result;
    }

    /**
     * Creating this inner class outside the outer class takes the form response.new Search().
     */
    public class Search{
        private List<Cat1> cat;
        /**
         * A single Cat1 kept apart from the cat list. Setting one leaves the other unchanged.
         */
        private Cat1 haitao;

        public List<Cat1> getCat() {
            return cat;
        }

        public void setCat(List<Cat1> cat) {
            this.cat = cat;
        }

        public Cat1 getHaitao() {
            return haitao;
        }

        public void setHaitao(Cat1 haitao) {
            this.haitao = haitao;
        }
    }
}
