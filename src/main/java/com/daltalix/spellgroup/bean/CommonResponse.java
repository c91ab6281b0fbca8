/*
 * Response bean that extends BaseResponse with a single Goods result and plain accessors.
 */
package com.daltalix.spellgroup.bean;

public class CommonResponse extends BaseResponse {
    private Goods result;

    public Goods getResult() {
        return result;
    }

    public void setResult(Goods result) {
        this.result = result;
    }
}
