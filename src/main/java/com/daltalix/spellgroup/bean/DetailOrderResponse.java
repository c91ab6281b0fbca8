/*
 * Adds a DetailOrder result to the BaseResponse fields. The getter and setter only store and
 * return that reference.
 */
package com.daltalix.spellgroup.bean;

/**
 * 获取订单详情的响应体
 */
public class DetailOrderResponse extends BaseResponse{
    private DetailOrder result;

    public DetailOrder getResult() {
        return result;
    }

    public void setResult(DetailOrder result) {
        this.result = result;
    }
}
