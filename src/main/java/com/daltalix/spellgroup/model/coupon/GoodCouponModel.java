/*
 * Splits the coupons of one reply into two lists of the same element type, merchant and platform,
 * plus tips, whose entries carry only a name. The lists are returned as stored, not copied, so a
 * caller that changes one changes this model.
 */
package com.daltalix.spellgroup.model.coupon;

import com.daltalix.spellgroup.model.base.BaseCouponModel;

import java.util.List;

/**
 * Reply of /goods/getGoodsCouponList and /buy/getOrderCoupon.
 */
public class GoodCouponModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<TipsBean> tips;
        private List<BaseCouponModel> merchant;
        private List<BaseCouponModel> platform;

        public List<TipsBean> getTips() {
            return tips;
        }

        public List<BaseCouponModel> getMerchant() {
            return merchant;
        }

        public List<BaseCouponModel> getPlatform() {
            return platform;
        }

        public static class TipsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
