/*
 * Carries an OrderList result alongside the BaseResponse fields, with no logic in the accessors.
 */
package com.daltalix.spellgroup.bean;

/**
 * 订单列表的响应体
 */
public class OrderListResponse extends BaseResponse {
    private OrderList result;

    public OrderList getResult() {
        return result;
    }

    public void setResult(OrderList result) {
        this.result = result;
    }
}
