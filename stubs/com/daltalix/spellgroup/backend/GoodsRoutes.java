// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.flag;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.page;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;

/** Endpoints for goods detail, groups and store page, on the shared state of {@link Shop}. */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void install(Shop shop) {
        shop.main.put("/merchant/getMerchantInfo", p -> {
            Shop.Store st = store(shop, p);
            return map("store_id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo),
                    "sales", String.valueOf(shop.storeSales(st)), "mobile", st.mobile, "introduce", st.introduce,
                    "is_store_coller", flag(shop.faved.contains(shop.uid(p) + ":s" + st.store_id)),
                    "share", map("share_url", shop.origin + "/share/store/" + st.store_id, "share_img", shop.img(st.store_logo)));
        });
        shop.main.put("/merchant/getMerchantCouponList", p -> {
            Shop.Store st = store(shop, p);
            List<Object> list = new ArrayList<>();
            for (Shop.Coupon c : shop.seed.coupons) if (c.store_id.equals(st.store_id)) list.add(shop.coupon(c, shop.uid(p)));
            return map("merchant", list);
        });
        // The store's open groups, newest first, one page at a time; diff_num = people still needed.
        shop.main.put("/group/getStoreGroupList", p -> {
            Shop.Store st = store(shop, p);
            List<Shop.Group> all = new ArrayList<>();
            for (Shop.Group gr : shop.openGroups(null)) if (shop.goods.get(gr.goods_id).store_id.equals(st.store_id)) all.add(gr);
            int page = page(p);
            List<Object> list = new ArrayList<>();
            for (Shop.Group gr : all.subList(Math.min(all.size(), (page - 1) * Shop.PAGE), Math.min(all.size(), page * Shop.PAGE))) {
                Shop.Goods g = shop.goods.get(gr.goods_id);
                Shop.User u = shop.user(gr.members.get(0));
                list.add(map("group_id", gr.group_id, "goods_id", g.goods_id, "end_time", String.valueOf(gr.end_time),
                        "goods_list_img", shop.img("goods" + g.goods_id), "goods_name", g.goods_name, "goods_price", g.prom_price,
                        "nicke_name", u.nickname, "photo", shop.img(u.head_pic),
                        "diff_num", String.valueOf(Math.max(0, parseInt(g.prom) - gr.members.size()))));
            }
            return map("list", list, "total_page", (all.size() + Shop.PAGE - 1) / Shop.PAGE);
        });
        shop.main.put("/coupon/getCouponShareInfo", p -> {
            Shop.Coupon c = shop.coupon(param(p, "coupon_id"));
            if (c == null) throw new Fail(404, "优惠券不存在");
            Shop.Store st = shop.stores.get(c.store_id);
            return map("share_title", (st == null ? "" : st.store_name) + c.coupon_name, "share_desc", "分享后可领" + c.after_share_money + "元优惠券",
                    "share_path", shop.origin + "/share/coupon/" + c.coupon_id, "share_img", shop.img(st == null ? "platform" : st.store_logo));
        });
    }

    static Shop.Store store(Shop shop, Map<String, String> p) {
        Shop.Store st = shop.stores.get(param(p, "store_id"));
        if (st == null) throw new Fail(404, "店铺不存在");
        return st;
    }
}
