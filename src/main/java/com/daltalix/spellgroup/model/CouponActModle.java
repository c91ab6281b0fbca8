package com.daltalix.spellgroup.model;

/**
 * Reply of Api_3_0_1/Coupon/couponList_blend, named only by api.ApiService: no screen in the build
 * reads its fields, so it holds none.
 */
public class CouponActModle {
}
