/*
 * Response bean that extends BaseResponse with a SpecialNine result and plain accessors.
 */
package com.daltalix.spellgroup.bean;

public class SpecialNineResponse extends BaseResponse {
    private SpecialNine result;

    public SpecialNine getResult() {
        return result;
    }

    public void setResult(SpecialNine result) {
        this.result = result;
    }
}
