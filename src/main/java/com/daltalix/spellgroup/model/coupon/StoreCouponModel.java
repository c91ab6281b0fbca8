/*
 * Holds a store's coupons in merchant as HomeCouponModel entries. This is a different element type
 * from the merchant list of GoodCouponModel, so the two lists are not interchangeable.
 */
package com.daltalix.spellgroup.model.coupon;

import com.daltalix.spellgroup.model.base.HomeCouponModel;

import java.util.List;

/**
 * Reply of /merchant/getMerchantCouponList: a store's coupons.
 */
public class StoreCouponModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<HomeCouponModel> merchant;

        public List<HomeCouponModel> getMerchant() {
            return merchant;
        }
    }
}
