/*
 * Reply envelope whose result groups one store, its coupon list and a page of its goods.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class StoreResponse extends BaseResponse {
    private StoreResult result;

    public StoreResult getResult() {
        return result;
    }

    /**
     * Each part may be null on its own; goods, as a Goods page, also brings hasMore and total.
     */
    public static class StoreResult implements Serializable {
        private Store store;
        private List<Coupon> coupon;
        private Goods goods;

        public Store getStore() {
            return store;
        }

        public List<Coupon> getCoupon() {
            return coupon;
        }

        public Goods getGoods() {
            return goods;
        }
    }
}
