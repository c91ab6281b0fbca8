/*
 * Wraps a single result object holding six int counts named after order stages: pay, pending
 * delivery, goods received, comment, share and service. The outer class only gives access to that
 * object, which stays null until set.
 */
package com.daltalix.spellgroup.model.Order;

public class OrderCountModel {

    /**
     * Null until set, so getResult can return null and callers must check it before reading any
     * count.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each count is a primitive int, so one left unset reads as 0 rather than null, and a missing
     * count cannot be told apart from a real zero.
     */
    public static class ResultBean {

        private int order_comment_count;
        private int order_share_count;
        private int pending_delivery_count;
        private int goods_received_count;
        private int pay_count;
        private int order_service_count;

        public int getOrder_comment_count() {
            return order_comment_count;
        }

        public void setOrder_comment_count(int order_comment_count) {
            this.order_comment_count = order_comment_count;
        }

        public int getOrder_share_count() {
            return order_share_count;
        }

        public void setOrder_share_count(int order_share_count) {
            this.order_share_count = order_share_count;
        }

        public int getPending_delivery_count() {
            return pending_delivery_count;
        }

        public void setPending_delivery_count(int pending_delivery_count) {
            this.pending_delivery_count = pending_delivery_count;
        }

        public int getGoods_received_count() {
            return goods_received_count;
        }

        public void setGoods_received_count(int goods_received_count) {
            this.goods_received_count = goods_received_count;
        }

        public int getPay_count() {
            return pay_count;
        }

        public void setPay_count(int pay_count) {
            this.pay_count = pay_count;
        }

        public int getOrder_service_count() {
            return order_service_count;
        }

        public void setOrder_service_count(int order_service_count) {
            this.order_service_count = order_service_count;
        }
    }
}
