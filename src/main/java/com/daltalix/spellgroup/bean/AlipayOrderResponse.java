/*
 * Response bean that extends BaseResponse with a nested Result, which in turn holds an order id
 * and a PayDetail carrying one text field. Both nested types are non-static inner classes. So a
 * Result can only be created through an AlipayOrderResponse instance, and a PayDetail only through
 * a Result. None of the accessors check or convert values.
 */
package com.daltalix.spellgroup.bean;

public class AlipayOrderResponse extends BaseResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing AlipayOrderResponse, as
     * in response.new Result().
     */
    public class Result{
        private String order_id;
        private PayDetail pay_detail;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public PayDetail getPay_detail() {
            return pay_detail;
        }

        public void setPay_detail(PayDetail pay_detail) {
            this.pay_detail = pay_detail;
        }
        /**
         * Nested inside Result. Creating a PayDetail therefore needs an existing Result instance,
         * not just the outer response.
         */
        public class PayDetail{
            private String alipay_text;

            public String getAlipay_text() {
                return alipay_text;
            }

            public void setAlipay_text(String alipay_text) {
                this.alipay_text = alipay_text;
            }
        }
    }
}
