/*
 * Response bean that extends BaseResponse with a CategoryList result, itself wrapping a list of
 * Cat3 entries.
 */
package com.daltalix.spellgroup.bean;

import java.util.List;

public class CategoryResponse extends BaseResponse {
    private CategoryList result;

    public CategoryList getResult() {
        return result;
    }

    public void setResult(CategoryList result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing CategoryResponse. The list is
     * stored and returned as the same reference, so changes made by callers show up here.
     */
    public class CategoryList{
        private List<Cat3> category;

        public List<Cat3> getCategory() {
            return category;
        }

        public void setCategory(List<Cat3> category) {
            this.category = category;
        }
    }
}
