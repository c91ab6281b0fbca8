// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Handler;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.daltalix.spellgroup.backend.Shop.flag;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.money;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.page;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints of the old api (/Api_3_0_1/...) that the version-2 screens call, and the coupon
 * centre's, on the shared state of {@link Shop}: the old api names the user by user_id (or userid)
 * instead of a token. Goods detail with its open groups, collect, flash-sale "remind me" and coupon
 * claims; coupons to use and my coupons; my group, crowd-funding (为我点赞), free and after-sales
 * orders; logistics; the address form; the 9.9 category, activity, free-order and 为我点赞 zones
 * (seed.json "free_prom" and "raise" name their goods), hot goods and the "who got what" line;
 * the red packet, the platform coupon and the mixed coupon list.
 */
final class OldRoutes {
    private OldRoutes() {
    }

    static void install(Shop shop) {
        JsonObject seed = new Gson().fromJson(new InputStreamReader(
                Shop.class.getResourceAsStream("/com/daltalix/spellgroup/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        List<String> free = ids(seed, "free_prom"), raise = ids(seed, "raise");
        // user id + ":" + goods id + ":" + flash-sale hour: the user wants to be told when it starts.
        Set<String> reminders = new HashSet<>();
        Map<String, Handler> old = shop.old;

        old.put("/Goods/getDetaile", p -> {
            Shop.Goods g = shop.goods(p);
            Shop.Store st = shop.stores.get(g.store_id);
            List<Object> banner = new ArrayList<>(), imgs = new ArrayList<>(), security = new ArrayList<>(), coupons = new ArrayList<>(),
                    filter = new ArrayList<>(), prices = new ArrayList<>();
            for (int i = 0; i < 3; i++) banner.add(map("origin", shop.img("goods" + g.goods_id + "_" + i), "width", 750, "height", 750));
            for (int i = 0; i < 2; i++) imgs.add(map("origin", shop.img("goods" + g.goods_id + "_d" + i), "width", 750, "height", 1000));
            for (String t : g.tips) security.add(map("type", t));
            for (Shop.Coupon c : shop.seed.coupons)
                if (c.store_id.equals(g.store_id)) coupons.add(map("coupon_id", c.coupon_id, "condition", c.condition_money, "money", c.money,
                        "store_name", st.store_name, "name", c.coupon_name,
                        "use_start_time", String.valueOf(now()), "use_end_time", String.valueOf(now() + c.days * 86400L)));
            for (int i = 0; i < g.spec.size(); i++) {
                List<Object> items = new ArrayList<>();
                for (int j = 1; j < g.spec.get(i).size(); j++) items.add(map("item_id", Shop.itemId(g, i, j), "item", g.spec.get(i).get(j), "src", ""));
                filter.add(map("title", g.spec.get(i).get(0), "items", items));
            }
            for (String key : g.skus.keySet())
                prices.add(map("key", key, "key_name", Shop.keyName(g, key), "price", g.shop_price, "prom_price", g.prom_price,
                        "store_count", String.valueOf(g.skus.get(key)), "img", ""));
            Map<String, Object> r = good(shop, g, null);
            r.putAll(map("goods_remark", g.goods_remark, "banner", banner, "img_arr", imgs, "security", security,
                    "goods_share_url", shop.origin + "/share/goods/" + g.goods_id, "fenxiang_url", shop.img("goods" + g.goods_id),
                    "filter_spec", filter, "spec_goods_price", prices,
                    "store", map("id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo), "coupon", coupons)));
            return r;
        });
        old.put("/goods/getAvailableGroup", p -> {
            List<Object> list = new ArrayList<>();
            for (Shop.Group gr : shop.openGroups(shop.goods(p).goods_id)) {
                Shop.User u = shop.user(gr.members.get(0));
                list.add(map("id", gr.group_id, "end_time", String.valueOf(gr.end_time),
                        "order_pay_num", String.valueOf(gr.members.size()), "nicke_name", u.nickname, "photo", shop.img(u.head_pic)));
            }
            return map("is_show", list.isEmpty() ? 0 : 1, "group_buy", list);
        });
        // activ_type "2" (flash sale): a goods of a slot that is not on yet waits for the slot's next start.
        old.put("/goods/getDetaile_expand", p -> {
            Shop.Goods g = shop.goods(p);
            int u = parseInt(param(p, "user_id"));
            Shop.Store st = shop.stores.get(g.store_id);
            long start = "2".equals(param(p, "activ_type")) ? nextStart(shop, g) : 0;
            int hour = start == 0 ? 0 : hour(start);
            return map("sales", String.valueOf(g.sales), "store_sales", String.valueOf(shop.storeSales(st)),
                    "collect", String.valueOf(flag(shop.faved.contains(u + ":g" + g.goods_id))), "buy_type", start == 0 ? "1" : "0",
                    "is_support_buy", "1", "is_prom_buy", "1", "icon_src", "", "now_time", String.valueOf(now()),
                    "activ_start_time", String.valueOf(start), "activ_category_id", start == 0 ? null : String.valueOf(hour),
                    "set_push", String.valueOf(flag(reminders.contains(u + ":" + g.goods_id + ":" + hour))),
                    "prompt", "活动未开始", "support_prompt", "暂不支持单独购买", "prom_prompt", "暂不支持拼团");
        });
        old.put("/goods/collectGoods", p -> {
            int u = user(shop, p, "user_id");
            String key = u + ":g" + shop.goods(p).goods_id;
            if ("1".equals(param(p, "type"))) {
                shop.faved.remove(key);
                return new Msg("已取消收藏");
            }
            shop.faved.add(key);
            return new Msg("收藏成功");
        });
        old.put("/Activ/activ_set_push", p -> {
            int u = user(shop, p, "user_id");
            Shop.Goods g = shop.goods(p);
            long start = nextStart(shop, g);
            if (start == 0 || !String.valueOf(hour(start)).equals(param(p, "activ_category_id"))) throw new Fail(400, "活动已开始");
            String key = u + ":" + g.goods_id + ":" + hour(start);
            boolean cancel = "1".equals(param(p, "cancel"));
            if (cancel) reminders.remove(key);
            else reminders.add(key);
            return new Msg(cancel ? "已取消提醒" : "设置成功，开抢前提醒您", map("set_push", cancel ? "0" : "1"));
        });
        old.put("/user/getReceiveCoupon", p -> {
            int u = user(shop, p, "user_id");
            Shop.Coupon c = shop.coupon(param(p, "coupon_id"));
            if (c == null) throw new Fail(404, "优惠券不存在");
            claim(shop, u, c);
            return new Msg("领取成功");
        });
        // Coupons the user holds that this order can use: its store's or the platform's, condition met.
        old.put("/goods/getCoupon", p -> {
            int u = user(shop, p, "user_id");
            Shop.Goods g = shop.goods(p);
            double total = Double.parseDouble("2".equals(param(p, "type")) ? g.shop_price : g.prom_price) * Math.max(1, parseInt(param(p, "num")));
            return map("items", coupons(shop, u, c -> (c.store_id.equals("0") || c.store_id.equals(g.store_id))
                    && Double.parseDouble(c.condition_money) <= total, false));
        });
        // state "0": not used yet; "1": used.
        old.put("/user/getCouponList", p -> map("items", coupons(shop, user(shop, p, "user_id"), c -> true, "1".equals(param(p, "state")))));
        // type 0 all, 1 waiting for people, 2 formed, 3 failed.
        old.put("/user/getUserPromList", p -> {
            String[] want = {null, "1", "2", "3"};
            String type = want[Math.max(0, Math.min(3, parseInt(param(p, "type"))))];
            return orders(shop, p, o -> !"0".equals(o.is_group) && paid(o)
                    && (type == null || type.equals(shop.groups.get(o.group_id).status)), o -> o.is_group);
        });
        old.put("/user/getRaise", p -> orders(shop, p, o -> raise.contains(o.goods_id) && paid(o), o -> "8"));
        old.put("/user/getUserFreeOrder", p -> orders(shop, p, o -> free.contains(o.goods_id) && paid(o), o -> "6"));
        // Orders in after-sales: "9" while it runs, "13" once refunded (both show the money trail).
        old.put("/user/return_goods_list", p -> orders(shop, p, o -> Arrays.asList("service", "refunded").contains(o.status),
                o -> "refunded".equals(o.status) ? "13" : "9"));
        old.put("/user/order_delivery_detail", p -> {
            Shop.Order o = shop.orders.get(param(p, "order_id"));
            if (o == null) throw new Fail(404, "订单不存在");
            if (o.ship_time == 0) throw new Fail(404, "暂无物流信息");
            List<Object> date = new ArrayList<>();
            if (!"receive".equals(o.status) && !"ship".equals(o.status)) date.add(map("time", Shop.date(o.ship_time + 86400), "context", "已签收"));
            date.add(map("time", Shop.date(o.ship_time + 3600), "context", "快件已到达转运中心"));
            date.add(map("time", Shop.date(o.ship_time), "context", "商家已发货，顺丰速运已揽件"));
            return map("logistics", map("logistics_name", "顺丰速运", "shipping_order", "SF" + o.order_sn, "logistics_mobile", "95338"), "date", date);
        });
        // type "1" edits address_id, "2" adds; address_base is province, city and district named in a row.
        old.put("/goods/addEidtAddress", p -> {
            int u = user(shop, p, "user_id");
            for (String k : new String[]{"consignee", "mobile", "address_base", "address"})
                if (param(p, k).trim().isEmpty()) throw new Fail(400, "请填写完整的收货信息");
            if (!param(p, "mobile").replace(" ", "").matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            String[] region = region(shop, param(p, "address_base").replace(" ", ""));
            if (region == null) throw new Fail(400, "地区不正确");
            Shop.Addr a = "1".equals(param(p, "type")) ? shop.addr(u, param(p, "address_id")) : new Shop.Addr();
            a.consignee = param(p, "consignee");
            a.mobile = param(p, "mobile");
            a.province = region[0];
            a.city = region[1];
            a.district = region[2];
            a.address_base = param(p, "address_base");
            a.address = param(p, "address");
            if (a.address_id == null) {
                a.user = u;
                a.address_id = String.valueOf(shop.seq++);
                a.is_default = "0";
                shop.addresses.add(a);
            }
            boolean first = true;
            for (Shop.Addr x : shop.addresses) if (x.user == u && x != a && "1".equals(x.is_default)) first = false;
            if ("1".equals(param(p, "default")) || first) shop.setDefault(a);
            return new Msg("保存成功");
        });

        old.put("/index/getJIuJIuCategory", p -> {
            List<Shop.Goods> all = shop.search(Collections.singletonMap("exclusive_cat", param(p, "id")));
            return map("banner", map("banner", shop.img("jiubanner" + param(p, "id"))), "goods", goodsPage(shop, all, p, null));
        });
        // type: the goods' is_special (9 严选, 11 省钱, 12 好货, 4 9.9, 1 海淘).
        old.put("/index/getActivGoods", p -> {
            List<Shop.Goods> all = new ArrayList<>();
            for (Shop.Goods g : shop.goods.values()) if (g.is_special.equals(param(p, "type"))) all.add(g);
            return map("banner", map("ad_code", shop.img("activ" + param(p, "type"))), "goodsList", goodsPage(shop, all, p, null));
        });
        old.put("/index/getFreeProm", p -> map("banner", map("ad_code", shop.img("free")), "goodsList", goodsPage(shop, zone(shop, free), p, "6")));
        old.put("/index/getThe_raise", p -> {
            List<Object> list = new ArrayList<>();
            for (Shop.Goods g : zone(shop, raise)) list.add(good(shop, g, "8"));
            return map("banner", map("ad_code", shop.img("raise")), "raisegoods", list);
        });
        // Hot goods first, then by sales.
        old.put("/index/hot_goods", p -> {
            List<Shop.Goods> all = new ArrayList<>(shop.goods.values());
            all.sort(Comparator.comparing((Shop.Goods g) -> !"1".equals(g.is_hot)).thenComparingInt(g -> -g.sales));
            return goodsPage(shop, all, p, null);
        });
        // The ten latest paid orders: who got which goods.
        old.put("/index/rolling", p -> {
            List<Shop.Order> paid = new ArrayList<>();
            for (Shop.Order o : shop.orders.values()) if (o.pay_time > 0) paid.add(o);
            paid.sort(Comparator.comparingLong((Shop.Order o) -> -o.pay_time));
            List<Object> list = new ArrayList<>();
            for (Shop.Order o : paid.subList(0, Math.min(10, paid.size()))) {
                Shop.User u = shop.user(o.user);
                list.add(map("goods_name", shop.goods.get(o.goods_id).goods_name, "nickname", u.nickname,
                        "mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7)));
            }
            return list;
        });

        // One share chance per paid order; sharing pays the platform share coupon's after-share amount.
        old.put("/Activ/appRedPacket", p -> {
            int u = user(shop, p, "user_id");
            Shop.Order last = null;
            int chances = 0;
            for (Shop.Order o : shop.orders.values())
                if (o.user == u && o.pay_time > 0) {
                    chances++;
                    last = o;
                }
            Shop.Coupon share = null;
            for (Shop.Coupon c : shop.seed.coupons) if (share == null && "0".equals(c.store_id) && "2".equals(c.is_share)) share = c;
            return map("is_show", chances > 0 ? "1" : "0", "chance_num", String.valueOf(chances), "order_id", last == null ? "" : last.order_sn,
                    "money", share.after_share_money, "share_url", last == null ? "" : shop.origin + "/share/goods/" + last.goods_id,
                    "share_logo", last == null ? "" : shop.img("goods" + last.goods_id));
        });
        // The platform's coupon for everyone (no share needed) is given to the user.
        old.put("/Activ/sendPlatformCoupon", p -> {
            int u = user(shop, p, "user_id");
            Shop.Coupon c = null;
            for (Shop.Coupon x : shop.seed.coupons) if (c == null && "0".equals(x.store_id) && "0".equals(x.is_share)) c = x;
            claim(shop, u, c);
            return map("coupon_money", c.money, "end_day", Shop.date(now() + c.days * 86400L).substring(0, 10));
        });
        old.put("/Coupon/couponList_blend", p -> {
            int u = user(shop, p, "user_id");
            List<Object> list = new ArrayList<>();
            for (Shop.Coupon c : shop.seed.coupons) {
                String code = shop.claimed.get(u + ":" + c.coupon_id);
                if (code == null || shop.usedCoupons.contains(code)) continue;
                Shop.Store st = shop.stores.get(c.store_id);
                long end = now() + c.days * 86400L;
                list.add(map("store_id", c.store_id, "store_info", map("store_name", st == null ? "平台券" : st.store_name,
                                "store_logo", shop.img(st == null ? "platform" : st.store_logo)),
                        "money", code.startsWith("S") ? c.after_share_money : c.money, "condition", "满" + c.condition_money + "可用",
                        "end_day", Shop.date(end).substring(0, 10), "send_end_time", String.valueOf(end)));
            }
            return map("list", list);
        });

        // The coupon centre: every coupon, and the goods the store coupons are good for.
        shop.main.put("/coupon/getCouponPosition", p -> {
            List<Object> list = new ArrayList<>();
            for (Shop.Coupon c : shop.seed.coupons) {
                Map<String, Object> cm = shop.coupon(c, shop.uid(p));
                // Here a coupon to share is "2" and any other "1"; the label is the store's logo.
                cm.put("is_share", "2".equals(c.is_share) ? "2" : "1");
                cm.put("origin_label", cm.get("store_logo"));
                cm.put("use_desc", "满" + c.condition_money + "可用");
                list.add(cm);
            }
            return map("list", list);
        });
        shop.main.put("/coupon/getCouponGoodsList", p -> {
            List<Object> list = new ArrayList<>();
            for (Shop.Goods g : shop.goods.values())
                for (Shop.Coupon c : shop.seed.coupons)
                    if (c.store_id.equals(g.store_id)) {
                        list.add(map("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_img", shop.img("goods" + g.goods_id),
                                "market_price", g.market_price, "prom_price", g.prom_price, "coupon_info", "满" + c.condition_money + "减" + c.money));
                        break;
                    }
            int page = page(p);
            return map("list", list.subList(Math.min(list.size(), (page - 1) * 30), Math.min(list.size(), page * 30)));
        });
    }

    /** The user the old api names by id; 0 or unknown is refused. */
    static int user(Shop shop, Map<String, String> p, String key) {
        int u = parseInt(param(p, key));
        if (u == 0) throw new Fail(401, "请先登录");
        return shop.user(u).user_id;
    }

    static void claim(Shop shop, int u, Shop.Coupon c) {
        if (shop.claimed.containsKey(u + ":" + c.coupon_id)) throw new Fail(400, "您已领取过该优惠券");
        shop.claimed.put(u + ":" + c.coupon_id, "C" + (1000 + shop.seq++));
    }

    /** The user's coupons, used or not, that pass the test; valid from now for the coupon's days. */
    static List<Object> coupons(Shop shop, int u, Predicate<Shop.Coupon> test, boolean used) {
        List<Object> out = new ArrayList<>();
        for (Shop.Coupon c : shop.seed.coupons) {
            String code = shop.claimed.get(u + ":" + c.coupon_id);
            if (code == null || shop.usedCoupons.contains(code) != used || !test.test(c)) continue;
            Shop.Store st = shop.stores.get(c.store_id);
            out.add(map("id", c.coupon_id, "coupon_list_id", code, "store_id", c.store_id,
                    "store_name", st == null ? "平台券" : st.store_name, "name", c.coupon_name,
                    "money", code.startsWith("S") ? c.after_share_money : c.money, "condition", c.condition_money,
                    "use_start_time", String.valueOf(now()), "use_end_time", String.valueOf(now() + c.days * 86400L)));
        }
        return out;
    }

    static boolean paid(Shop.Order o) {
        return o.pay_time > 0;
    }

    /** One page of the user's orders that pass the test, newest first, as the old api lists them. */
    static Map<String, Object> orders(Shop shop, Map<String, String> p, Predicate<Shop.Order> test,
                                      Function<Shop.Order, String> type) {
        int u = user(shop, p, "user_id");
        List<Object> all = new ArrayList<>();
        for (Shop.Order o : shop.orders.values()) {
            if (o.user != u || !test.test(o)) continue;
            Shop.Goods g = shop.goods.get(o.goods_id);
            Shop.Store st = shop.stores.get(g.store_id);
            Map<String, Object> info = good(shop, g, null);
            info.put("store", map("id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo)));
            all.add(0, map("order_id", o.order_sn, "order_sn", o.order_sn, "goods_id", g.goods_id, "store_id", st.store_id,
                    "order_type", type.apply(o), "num", String.valueOf(o.num), "annotation", Shop.statusName(o.status),
                    "key_name", o.spec_key_name, "order_amount", money(o.amount), "prom_id", o.group_id,
                    "add_time", String.valueOf(o.add_time), "goodsInfo", info, "storeInfo", info.get("store")));
        }
        return slice(all, p);
    }

    static Map<String, Object> goodsPage(Shop shop, List<Shop.Goods> goods, Map<String, String> p, String special) {
        List<Object> all = new ArrayList<>();
        for (Shop.Goods g : goods) all.add(good(shop, g, special));
        return slice(all, p);
    }

    /** {"items", "hasMore"} of page "page" of size "pagesize". */
    static Map<String, Object> slice(List<Object> all, Map<String, String> p) {
        int size = Math.max(1, parseInt(param(p, "pagesize"))), page = page(p);
        return map("items", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)), "hasMore", page * size < all.size());
    }

    /** A goods as the old api's Good; special, when given, stands for the zone's is_special. */
    static Map<String, Object> good(Shop shop, Shop.Goods g, String special) {
        return map("goods_id", g.goods_id, "goods_name", g.goods_name, "store_id", g.store_id, "original", shop.img("goods" + g.goods_id),
                "original_img", shop.img("goods" + g.goods_id), "market_price", g.market_price, "shop_price", g.shop_price,
                "prom_price", g.prom_price, "prom", g.prom, "sales", String.valueOf(g.sales), "is_special", special == null ? g.is_special : special);
    }

    static List<Shop.Goods> zone(Shop shop, List<String> ids) {
        List<Shop.Goods> out = new ArrayList<>();
        for (String id : ids) out.add(shop.goods.get(id));
        return out;
    }

    static List<String> ids(JsonObject seed, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /** When a flash-sale goods that is not on sale now next goes on (seconds); 0 if on sale now or in no slot. */
    static long nextStart(Shop shop, Shop.Goods g) {
        long[] starts = HomeRoutes.starts(shop);
        long now = now(), next = 0;
        for (int i = 0; i < starts.length; i++) {
            boolean in = false;
            for (JsonElement id : shop.seed.flash_sale.get(i).getAsJsonObject().getAsJsonArray("goods")) in |= id.getAsString().equals(g.goods_id);
            if (!in) continue;
            long end = i + 1 < starts.length ? starts[i + 1] : HomeRoutes.today() + 24 * 3600;
            if (now >= starts[i] && now < end) return 0;
            long start = starts[i] > now ? starts[i] : starts[i] + 24 * 3600;
            if (next == 0 || start < next) next = start;
        }
        return next;
    }

    static int hour(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start * 1000);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /** Province, city and district ids whose names, in a row, are the text; null if none. */
    static String[] region(Shop shop, String text) {
        for (JsonElement pr : shop.seed.areas)
            for (JsonElement ci : pr.getAsJsonObject().getAsJsonArray("children"))
                for (JsonElement di : ci.getAsJsonObject().getAsJsonArray("children"))
                    if ((Shop.str(pr, "region_name") + Shop.str(ci, "region_name") + Shop.str(di, "region_name")).equals(text))
                        return new String[]{Shop.str(pr, "region_id"), Shop.str(ci, "region_id"), Shop.str(di, "region_id")};
        return null;
    }
}
