// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints of the version-1 "my" screens (ui/me): orders, coupons, group, crowd-funding, free and
 * after-sales orders, collections, logistics and where a refund went. The same lists as the old
 * api's (OldRoutes, RefundRoutes) read, on the shared state of {@link Shop}; the user is named by
 * user_id, an order by order_id (its order_sn).
 */
final class V1MyRoutes {
    /** An order's status -> the version-1 row's order_type: "1" cancel and pay, "3" extend, confirm
     * and logistics, "4" logistics only, any other none. */
    private static final Map<String, String> ORDER_TYPE = new HashMap<>();

    static {
        ORDER_TYPE.put("pay", "1");
        ORDER_TYPE.put("receive", "3");
        ORDER_TYPE.put("comment", "4");
        ORDER_TYPE.put("done", "4");
    }

    private V1MyRoutes() {
    }

    static void install(Shop shop) {
        Map<String, Handler> v1 = shop.v1, old = shop.old;
        // state "0": not used yet; "1": used.
        v1.put("/user/getCouponList", old.get("/user/getCouponList"));
        // type 0 all, 1 waiting for people, 2 formed, 3 failed.
        v1.put("/user/getUserPromList", old.get("/user/getUserPromList"));
        v1.put("/user/getRaise", old.get("/user/getRaise"));
        v1.put("/user/getUserFreeOrder", old.get("/user/getUserFreeOrder"));
        v1.put("/goods/getCourier", old.get("/user/order_delivery_detail"));
        // type: the order tabs of the current api (Shop.typeStatus), none or unknown = all.
        v1.put("/user/getUserOrderList", p -> {
            String want = Shop.typeStatus(param(p, "type"));
            return OldRoutes.orders(shop, p, o -> want == null || want.contains("," + o.status + ","),
                    o -> ORDER_TYPE.getOrDefault(o.status, "2"));
        });
        // Orders in after-sales: "12" while the case runs, "13" once refunded (with the money trail).
        v1.put("/user/return_goods_list", p -> OldRoutes.orders(shop, p,
                o -> Arrays.asList("service", "refunded").contains(o.status), o -> "refunded".equals(o.status) ? "13" : "12"));
        // The goods the user collected, latest first.
        v1.put("/user/getUserCollection", p -> {
            int u = V1Routes.need(p);
            List<Shop.Goods> list = new ArrayList<>();
            for (String k : shop.faved) if (k.startsWith(u + ":g")) list.add(0, shop.goods.get(k.substring(k.indexOf(":g") + 2)));
            return OldRoutes.goodsPage(shop, list, p, null);
        });
        // Where the refund of the order went (the free-order list and the after-sales list ask the
        // same): the old api's refund history of the order's user, as its three steps.
        Handler history = old.get("/user/order_refund_history");
        Handler trail = p -> {
            Shop.Order o = shop.orders.get(param(p, "order_id"));
            if (o == null) throw new Fail(404, "订单不存在");
            Map<String, String> q = new HashMap<>(p);
            q.put("user_id", String.valueOf(o.user));
            @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) history.handle(q);
            List<?> steps = (List<?>) r.get("return_history");
            return map("gold", r.get("return_money"), "way", r.get("return_way"), "one", steps.get(0), "two", steps.get(1), "ok", steps.get(2));
        };
        v1.put("/user/getWhere_Is_The_Money", trail);
        v1.put("/user/getUserMoney", trail);
    }
}
