// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Msg;

import java.util.HashMap;
import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints of the version-1 screens (the /api/... paths of their fixed hosts, which HttpUtil
 * sends here), on the shared state of {@link Shop}: the same users, codes and orders as the
 * current paths. Envelope {"code","msg","result"} (bean.BaseResponse; 200 = success); a Msg reply
 * carries its text in msg and result. The user is named by the "user_id" the screens send.
 */
final class V1Routes {
    private V1Routes() {
    }

    static void install(Shop shop) {
        // "oauth:openid" of a third-party sign-in -> the user it made
        Map<String, Integer> third = new HashMap<>();

        shop.v1.put("/user/getCode", shop.main.get("/common/sendCode"));
        shop.v1.put("/user/confirm", p -> {
            String mobile = param(p, "mobile");
            if (param(p, "code").isEmpty() || !param(p, "code").equals(shop.smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
            shop.smsCodes.remove(mobile);
            Shop.User u = null;
            for (Shop.User x : shop.seed.users) if (x.mobile.equals(mobile)) u = x;
            return user(shop, u == null ? shop.newUser(mobile) : u);
        });
        shop.v1.put("/user/thirdLogin", p -> {
            if (param(p, "oauth").isEmpty() || param(p, "openid").isEmpty()) throw new Fail(400, "登录失败");
            Integer id = third.get(param(p, "oauth") + ":" + param(p, "openid"));
            if (id != null) return user(shop, shop.user(id));
            Shop.User u = new Shop.User();
            u.user_id = 1001 + shop.seed.users.size();
            u.mobile = "";
            u.nickname = param(p, "nickname").isEmpty() ? "用户" + u.user_id : param(p, "nickname");
            u.head_pic = "user" + u.user_id;
            shop.seed.users.add(u);
            third.put(param(p, "oauth") + ":" + param(p, "openid"), u.user_id);
            return user(shop, u);
        });
        shop.v1.put("/user/getRefresh", p -> user(shop, shop.user(need(p))));

        // Order actions of the order list and the order page; an order is named by its order_sn.
        shop.v1.put("/user/cancelOrder", p -> {
            shop.cancel(order(shop, p, "pay"));
            return new Msg("订单已取消");
        });
        shop.v1.put("/user/orderConfirm", p -> {
            order(shop, p, "receive").status = "comment";
            return new Msg("已确认收货");
        });
        shop.v1.put("/user/getIncreaseGoodsTime", p -> {
            Shop.Order o = order(shop, p, "receive");
            if (o.extended) throw new Fail(400, "每个订单只能延长一次");
            o.extended = true;
            return new Msg("已延长收货时间");
        });
        // type "1" takes the goods out of the user's collection, anything else puts it in.
        shop.v1.put("/goods/collectGoods", p -> {
            String key = need(p) + ":g" + shop.goods(p).goods_id;
            if ("1".equals(param(p, "type"))) {
                shop.faved.remove(key);
                return new Msg("已取消收藏");
            }
            shop.faved.add(key);
            return new Msg("收藏成功");
        });
    }

    /** The user's order that the request names by order_id, in the given state. */
    static Shop.Order order(Shop shop, Map<String, String> p, String status) {
        Shop.Order o = shop.orders.get(param(p, "order_id"));
        if (o == null || o.user != need(p)) throw new Fail(404, "订单不存在");
        if (!status.equals(o.status)) throw new Fail(400, "订单状态已变化，请刷新");
        return o;
    }

    /** The user the request names by user_id; none is "please sign in". */
    static int need(Map<String, String> p) {
        int u = parseInt(param(p, "user_id"));
        if (u == 0) throw new Fail(401, "请先登录");
        return u;
    }

    /** A user as bean.User reads it, with the counts of my page's order shortcuts. */
    static Map<String, Object> user(Shop shop, Shop.User u) {
        Map<String, Integer> c = new HashMap<>();
        for (Shop.Order o : shop.orders.values()) if (o.user == u.user_id) c.merge(o.status, 1, Integer::sum);
        return map("user_id", String.valueOf(u.user_id), "name", u.nickname, "head_pic", shop.img(u.head_pic), "mobile", u.mobile,
                "userdetails", map("in_prom", count(c, "share"), "daifukuan", count(c, "pay"), "daifahuo", count(c, "ship"),
                        "daishouhuo", count(c, "receive")));
    }

    private static String count(Map<String, Integer> c, String status) {
        return String.valueOf(c.getOrDefault(status, 0));
    }
}
