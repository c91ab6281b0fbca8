/*
 * Response bean that adds an Area result to BaseResponse, with plain getter and setter.
 */
package com.daltalix.spellgroup.bean;

public class AreaResponse extends BaseResponse {
    private Area result;

    public Area getResult() {
        return result;
    }

    public void setResult(Area result) {
        this.result = result;
    }
}
