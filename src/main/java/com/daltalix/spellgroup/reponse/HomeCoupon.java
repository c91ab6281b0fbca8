package com.daltalix.spellgroup.reponse;

/**
 * Reply of Api_3_0_1/Activ/sendPlatformCoupon: the platform coupon given to the user and its last day.
 */
public class HomeCoupon {
    private String coupon_money;
    private String end_day;

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getEnd_day() {
        return end_day;
    }
}
