package com.daltalix.spellgroup.reponse;

import java.util.List;

/**
 * Reply of Api_3_0_1/goods/getCoupon and user/getCouponList: the coupons.
 */
public class MyCoupon {
    private List<Coupon> items;

    public List<Coupon> getItems() {
        return items;
    }
}
