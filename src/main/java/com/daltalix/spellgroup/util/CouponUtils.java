package com.daltalix.spellgroup.util;

import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.model.coupon.GoodCouponModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the coupons an order uses by default.
 */
public class CouponUtils {

    /**
     * The best store coupon for price under "merchantModel", then the best platform coupon for
     * what is left under "platformModel"; a key is absent when no coupon fits.
     */
    public static Map<String, BaseCouponModel> getDefaultCoupon(GoodCouponModel model, double price) {
        Map<String, BaseCouponModel> map = new HashMap<>();
        if (model == null || model.getResult() == null) {
            return map;
        }
        BaseCouponModel merchant = getBestCoupon(model.getResult().getMerchant(), price);
        if (merchant != null) {
            map.put("merchantModel", merchant);
            price -= merchant.getMoney();
        }
        BaseCouponModel platform = getBestCoupon(model.getResult().getPlatform(), price);
        if (platform != null) {
            map.put("platformModel", platform);
        }
        return map;
    }

    /**
     * The coupon worth most among those whose spending condition price meets, or null.
     */
    public static BaseCouponModel getBestCoupon(List<BaseCouponModel> coupons, double price) {
        BaseCouponModel best = null;
        if (coupons != null) {
            for (BaseCouponModel coupon : coupons) {
                if (coupon.getCondition_money() <= price && (best == null || coupon.getMoney() > best.getMoney())) {
                    best = coupon;
                }
            }
        }
        return best;
    }
}
