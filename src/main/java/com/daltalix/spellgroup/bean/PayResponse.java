/*
 * Response bean that adds a Pay result to BaseResponse.
 */
package com.daltalix.spellgroup.bean;

public class PayResponse extends BaseResponse {
    private Pay result;

    public Pay getResult() {
        return result;
    }

    public void setResult(Pay result) {
        this.result = result;
    }
}
