/*
 * Response bean that extends BaseResponse with a HomeIndex result, held by plain accessors.
 */
package com.daltalix.spellgroup.bean;

public class HomeIndexResponse extends BaseResponse{

    private HomeIndex result;

    public HomeIndex getResult() {
        return result;
    }

    public void setResult(HomeIndex result) {
        this.result = result;
    }

}
