/*
 * Wraps one ResultBean under a result field, and that nested bean holds five order counts as int
 * fields with plain getters and setters. A MarketOrderInfo whose result was never set returns null
 * from getResult, so callers must check it before reading any count.
 */
package com.daltalix.spellgroup.model.market;

public class MarketOrderInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The counts are primitive ints, so a count that was never set reads as 0 rather than null,
     * and a missing count cannot be told apart from a real zero.
     */
    public static class ResultBean {

        private int confirm_count;
        private int pending_delivery_count;
        private int goods_received_count;
        private int self_mention_count;
        private int complete_count;

        public int getConfirm_count() {
            return confirm_count;
        }

        public void setConfirm_count(int confirm_count) {
            this.confirm_count = confirm_count;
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

        public int getSelf_mention_count() {
            return self_mention_count;
        }

        public void setSelf_mention_count(int self_mention_count) {
            this.self_mention_count = self_mention_count;
        }

        public int getComplete_count() {
            return complete_count;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }
    }
}
