/*
 * Reply envelope whose result holds a list of version-1 coupons; result or items may be null.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class CouponResponse extends BaseResponse {
    private CouponList result;

    public CouponList getResult() {
        return result;
    }

    public static class CouponList implements Serializable {
        private List<Coupon> items;

        public List<Coupon> getItems() {
            return items;
        }
    }
}
