// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.money;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;
import static com.daltalix.spellgroup.backend.V1Routes.need;

/**
 * Endpoints of the version-1 goods, group, store, checkout, order, address and refund screens
 * (ui/detail), on the shared state of {@link Shop}. The version-1 screens name a group by
 * "order_id": the order_sn of an order in it, or, for a group that no order of this shop opened,
 * its group_id; an invitation code (invitation_num) names a group too. The goods of seed.json
 * "raise" are 为我点赞 goods (the_raise "1": bought only in a group), those of "free_prom" free-order
 * goods (one member of a full group gets it free: "free" "1").
 */
final class V1DetailRoutes {
    private V1DetailRoutes() {
    }

    static void install(Shop shop) {
        JsonObject seed = new Gson().fromJson(new InputStreamReader(
                Shop.class.getResourceAsStream("/com/daltalix/spellgroup/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        List<String> raise = OldRoutes.ids(seed, "raise"), free = OldRoutes.ids(seed, "free_prom");

        shop.v1.put("/goods/getGoodsDetails", p -> {
            Shop.Goods g = shop.goods(p);
            int u = parseInt(param(p, "user_id"));
            List<Object> banner = new ArrayList<>(), filter = new ArrayList<>(), prices = new ArrayList<>(), groups = new ArrayList<>();
            for (int i = 0; i < 3; i++) banner.add(map("small", shop.img("goods" + g.goods_id + "_" + i), "origin", shop.img("goods" + g.goods_id + "_" + i)));
            for (int i = 0; i < g.spec.size(); i++) {
                List<Object> items = new ArrayList<>();
                for (int j = 1; j < g.spec.get(i).size(); j++) items.add(map("item_id", Shop.itemId(g, i, j), "item", g.spec.get(i).get(j), "src", ""));
                filter.add(map("title", g.spec.get(i).get(0), "items", items));
            }
            for (Map.Entry<String, Integer> e : g.skus.entrySet())
                prices.add(map("key", e.getKey(), "key_name", Shop.keyName(g, e.getKey()), "price", g.shop_price, "prom_price", g.prom_price,
                        "store_count", String.valueOf(e.getValue()), "img", ""));
            for (Shop.Group gr : shop.openGroups(g.goods_id)) {
                Shop.User leader = shop.user(gr.members.get(0));
                groups.add(map("id", gr.group_id, "user_name", leader.nickname, "photo", shop.img(leader.head_pic), "end_time", String.valueOf(gr.end_time),
                        "free", free.contains(g.goods_id) ? "1" : "0", "goods_num", g.prom,
                        "prom_mens", String.valueOf(Math.max(0, parseInt(g.prom) - gr.members.size()))));
            }
            Map<String, Object> goods = item(shop, g, raise, free);
            goods.putAll(map("goods_content", "<p>" + g.goods_remark + "</p><img src=\"" + shop.img("goods" + g.goods_id + "_d0") + "\"/>",
                    "is_special", g.is_special, "goods_share_url", shop.origin + "/share/goods/" + g.goods_id, "is_support_buy", "1",
                    "collect", String.valueOf(Shop.flag(shop.faved.contains(u + ":g" + g.goods_id)))));
            return map("banner", banner, "goods", goods, "spec_goods_price", prices, "filter_spec", filter, "group_buy", groups);
        });

        // The group page (isGroup) and the order page (is_order) of an order, with goods to browse, page by page.
        shop.v1.put("/user/getPromDetail", p -> {
            int u = need(p);
            Shop.Order o = shop.orders.get(param(p, "order_id"));
            Shop.Group gr = null;
            if (param(p, "order_id").isEmpty()) {
                for (Shop.Group x : shop.groups.values()) if (!"0".equals(x.status) && code(x).equals(param(p, "invitation_num"))) gr = x;
                if (gr == null) throw new Fail(404, "参团码错误");
            } else {
                gr = shop.groups.get(o != null ? o.group_id : param(p, "order_id"));
            }
            if (gr != null && "0".equals(gr.status)) gr = null;
            if (o != null && o.user != u) o = null;
            if (gr == null && o == null) throw new Fail(404, "订单不存在");
            Shop.Goods g = shop.goods.get(gr != null ? gr.goods_id : o.goods_id);
            List<Shop.Goods> others = new ArrayList<>(shop.goods.values());
            others.remove(g);
            others.sort(Comparator.comparingInt((Shop.Goods x) -> -x.sales));
            List<Object> items = new ArrayList<>();
            for (Shop.Goods x : others) items.add(item(shop, x, raise, free));
            Map<String, Object> more = OldRoutes.slice(items, p), r = new LinkedHashMap<>();
            Map<String, Object> prom = gr == null ? null : promInfo(shop, gr, g, u);
            String the_raise = raise.contains(g.goods_id) ? "1" : "0", freeNum = free.contains(g.goods_id) ? "1" : "0";
            if (gr != null) {
                r.put("isGroup", map("order", map("order_id", o != null ? o.order_sn : gr.group_id, "prom_id", gr.group_id,
                        "order_amount", o != null ? money(o.amount) : g.prom_price, "free", freeNum, "the_raise", the_raise,
                        "invitation_num", code(gr), "share_url", shop.origin + "/share/group/" + gr.group_id,
                        "rules", map("text", g.prom + "人成团" + ("1".equals(freeNum) ? "，成团后随机抽取1人免单，免单者的货款原路退回"
                                : "，开团后24小时内未凑齐人数则拼团失败，货款原路退回")), "goodsInfo", item(shop, g, raise, free),
                        "spec_key", map("spec_key", o != null ? o.spec_key : g.skus.keySet().iterator().next()), "promInfo", prom), "goods", more));
            }
            if (o != null) {
                Shop.Store st = shop.stores.get(g.store_id);
                boolean shipped = o.ship_time > 0;
                r.put("is_order", map("order", map("order_id", o.order_sn, "order_sn", o.order_sn, "goods_id", g.goods_id, "prom_id", o.group_id,
                        "order_amount", money(o.amount), "total_amount", money(Double.parseDouble("2".equals(o.order_class) ? g.prom_price : g.shop_price) * o.num),
                        "num", String.valueOf(o.num), "key_name", o.spec_key_name, "order_type", type(o), "annotation", Shop.statusName(o.status),
                        "add_time", String.valueOf(o.add_time),
                        "automatic_time", "receive".equals(o.status) ? String.valueOf(o.ship_time + (o.extended ? 13 : 10) * 86400L) : null,
                        "delivery_time", shipped ? Shop.date(o.ship_time) : null, "shipping_name", shipped ? "顺丰速运" : null,
                        "shipping_order", shipped ? "SF" + o.order_sn : null, "pay_name", "alipayapp".equals(o.pay_code) ? "支付宝" : "微信支付",
                        "free", freeNum, "the_raise", the_raise, "invitation_num", gr == null ? null : code(gr),
                        "is_return_or_exchange", RefundRoutes.cases(shop).containsKey(o.order_sn) ? "1" : "0", "promInfo", prom),
                        "addreess", o.addr, "store", store(shop, st), "goods", item(shop, g, raise, free), "like", more));
            }
            return r;
        });

        // stor: "sales" (best selling first) or "last_update" (newest, the highest goods_id, first). Coupon amounts with two decimals.
        shop.v1.put("/store/getStoreList", p -> {
            Shop.Store st = shop.stores.get(param(p, "store_id"));
            if (st == null) throw new Fail(404, "店铺不存在");
            List<Object> coupons = new ArrayList<>(), items = new ArrayList<>();
            for (Shop.Coupon c : shop.seed.coupons)
                if (c.store_id.equals(st.store_id))
                    coupons.add(map("id", c.coupon_id, "store_id", c.store_id, "store_name", st.store_name, "name", c.coupon_name,
                            "money", money(Double.parseDouble(c.money)), "condition", money(Double.parseDouble(c.condition_money)), "use_start_time", String.valueOf(now()), "use_end_time", String.valueOf(now() + c.days * 86400L)));
            List<Shop.Goods> all = shop.search(stringMap("store_id", st.store_id));
            all.sort("last_update".equals(param(p, "stor")) ? Comparator.comparingInt((Shop.Goods g) -> -parseInt(g.goods_id))
                    : Comparator.comparingInt((Shop.Goods g) -> -g.sales));
            for (Shop.Goods g : all) items.add(item(shop, g, raise, free));
            Map<String, Object> goods = OldRoutes.slice(items, p);
            goods.put("total", String.valueOf(all.size()));
            return map("store", store(shop, st), "coupon", coupons, "goods", goods);
        });
        shop.v1.put("/user/getReceiveCoupon", shop.old.get("/user/getReceiveCoupon"));
        shop.v1.put("/goods/getCoupon", shop.old.get("/goods/getCoupon"));

        // The checkout: the chosen sku's stock, the best coupon the order can use, the goods and the default address.
        shop.v1.put("/goods/getOrder", p -> {
            int u = need(p);
            Shop.Goods g = shop.goods(p);
            String key = Shop.sku(g, param(p, "spec_key"));
            Object best = null;
            @SuppressWarnings("unchecked") List<Object> usable = (List<Object>) ((Map<String, Object>) shop.old.get("/goods/getCoupon").handle(p)).get("items");
            for (Object c : usable)
                if (best == null || Double.parseDouble(param(cast(c), "money")) > Double.parseDouble(param(cast(best), "money"))) best = c;
            Shop.Addr def = null;
            for (Shop.Addr a : shop.addresses) if (a.user == u && "1".equals(a.is_default)) def = a;
            Map<String, Object> goods = item(shop, g, raise, free);
            return map("count", map("key", key, "key_name", Shop.keyName(g, key), "price", g.shop_price, "prom_price", g.prom_price,
                    "store_count", String.valueOf(g.skus.get(key))), "coupon", best, "goods", goods, "user", def);
        });

        // type "2" buys alone, "1" opens a group, "0" joins the group that order_id names; code "weixin" or "alipay".
        shop.v1.put("/goods/getBuy", p -> {
            int u = need(p);
            Shop.Goods g = shop.goods(p);
            String type = param(p, "type");
            Shop.Order o = new Shop.Order();
            o.spec_key = Shop.sku(g, param(p, "spec_key"));
            o.num = Math.max(1, parseInt(param(p, "num")));
            if (g.skus.get(o.spec_key) < o.num) throw new Fail(400, "库存不足");
            o.addr = shop.addr(u, param(p, "address_id"));
            o.user = u;
            o.goods_id = g.goods_id;
            o.spec_key_name = Shop.keyName(g, o.spec_key);
            o.order_class = "2".equals(type) ? "1" : "2";
            o.is_group = "2".equals(type) ? "0" : "1".equals(type) ? "1" : "2";
            o.pay_code = "alipay".equals(param(p, "code")) ? "alipayapp" : "weixin_app";
            double amount = Double.parseDouble("1".equals(o.order_class) ? g.shop_price : g.prom_price) * o.num;
            String code = shop.claimed.get(u + ":" + param(p, "coupon_id"));
            if (!param(p, "coupon_id").isEmpty()) {
                Shop.Coupon c = shop.coupon(param(p, "coupon_id"));
                if (c == null || code == null || shop.usedCoupons.contains(code) || !(c.store_id.equals("0") || c.store_id.equals(g.store_id))
                        || amount < Double.parseDouble(c.condition_money)) throw new Fail(400, "优惠券不可用");
                amount -= Double.parseDouble(code.startsWith("S") ? c.after_share_money : c.money);
                o.coupons = code + ",";
            }
            o.amount = Math.max(0.01, amount);
            if ("1".equals(o.is_group)) {
                Shop.Group gr = new Shop.Group();
                gr.group_id = String.valueOf(100 + shop.seq++);
                gr.goods_id = g.goods_id;
                gr.status = "0";
                shop.groups.put(gr.group_id, gr);
                o.group_id = gr.group_id;
            } else if ("2".equals(o.is_group)) {
                Shop.Order of = shop.orders.get(param(p, "order_id"));
                Shop.Group gr = shop.groups.get(of != null ? of.group_id : param(p, "order_id"));
                if (gr == null || !"1".equals(gr.status) || !gr.goods_id.equals(g.goods_id)) throw new Fail(400, "该团已结束");
                if (gr.members.contains(u)) throw new Fail(400, "您已在该团中");
                o.group_id = gr.group_id;
            }
            if (!o.coupons.isEmpty()) shop.usedCoupons.add(code);
            o.order_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + shop.seq++);
            o.add_time = now();
            shop.orders.put(o.order_sn, o);
            return map("order_id", o.order_sn, "pay_detail", pay(shop, o));
        });
        // Paying an unpaid order again, from the order page.
        shop.v1.put("/goods/getCompleteBuy", p -> {
            Shop.Order o = shop.orders.get(param(p, "order_id"));
            if (o == null) throw new Fail(404, "订单不存在");
            if (!"pay".equals(o.status)) throw new Fail(400, "订单状态已变化，请刷新");
            o.pay_code = "alipay".equals(param(p, "code")) ? "alipayapp" : "weixin_app";
            return map("order_id", o.order_sn, "pay_detail", pay(shop, o));
        });

        shop.v1.put("/goods/getAddressList", p -> {
            int u = need(p);
            List<Shop.Addr> list = new ArrayList<>();
            for (Shop.Addr a : shop.addresses) if (a.user == u) list.add(a);
            return map("items", list);
        });
        shop.v1.put("/goods/addEidtAddress", shop.old.get("/goods/addEidtAddress"));

        // A refund (type "0") or return (type "1") request with its photos: the order's after-sale case, as the current screens see it.
        shop.v1.put("/user/return_goods", p -> {
            Shop.Order o = shop.orders.get(param(p, "order_id"));
            if (o == null || o.user != need(p)) throw new Fail(404, "订单不存在");
            if (RefundRoutes.cases(shop).containsKey(o.order_sn) || !RefundRoutes.open(o)) throw new Fail(400, "该订单不能申请售后");
            List<String> proof = new ArrayList<>();
            for (int i = 0; i < parseInt(param(p, "files")); i++) proof.add(shop.img("proof" + o.order_sn + "_" + i));
            RefundRoutes.Case c = new RefundRoutes.Case();
            RefundRoutes.apply(shop, c, o, stringMap("service_type", "1".equals(param(p, "type")) ? "2" : "1", "reason", param(p, "reason"),
                    "return_money", param(p, "gold"), "desc", param(p, "problem") + "（联系电话：" + param(p, "mobile") + "）", "proof_imgs", new Gson().toJson(proof)));
            c.order_sn = o.order_sn;
            c.return_sn = "T" + o.order_sn;
            c.prev = o.status;
            o.status = "service";
            RefundRoutes.cases(shop).put(o.order_sn, c);
            return new Msg("申请已提交，请等待商家处理");
        });
    }

    /** The group's invitation code: six digits, one for each group id. */
    static String code(Shop.Group gr) {
        return String.valueOf(100000 + parseInt(gr.group_id) * 7919L % 900000);
    }

    /** The group as the version-1 screens read it; is_self "1" for its leader, "2" for another member, none for others. */
    static Map<String, Object> promInfo(Shop shop, Shop.Group gr, Shop.Goods g, int u) {
        List<Object> joins = new ArrayList<>();
        for (int i = 0; i < gr.members.size(); i++) {
            Shop.User x = shop.user(gr.members.get(i));
            joins.add(map("user_id", String.valueOf(x.user_id), "name", x.nickname, "head_pic", shop.img(x.head_pic),
                    "addtime", String.valueOf(gr.joined.get(i)), "is_free", "0"));
        }
        int at = gr.members.indexOf(u);
        return map("id", gr.group_id, "goods_num", g.prom, "end_time", String.valueOf(gr.end_time),
                "successful_time", "2".equals(gr.status) ? String.valueOf(gr.joined.get(gr.joined.size() - 1)) : "",
                "is_self", at < 0 ? null : at == 0 ? "1" : "2", "join_num", joins);
    }

    /** The version-1 order_type of an order's state: alone and group orders show apart. */
    static String type(Shop.Order o) {
        boolean group = !"0".equals(o.is_group);
        switch (o.status) {
            case "pay": return group ? "10" : "1";
            case "share": return "11";
            case "ship": return group ? "14" : "2";
            case "receive": return group ? "15" : "3";
            case "comment":
            case "done": return "4";
            case "cancel": return "5";
            case "refunded": return "7";
            default: return "12";
        }
    }

    static Map<String, Object> item(Shop shop, Shop.Goods g, List<String> raise, List<String> free) {
        return map("goods_id", g.goods_id, "store_id", g.store_id, "goods_name", g.goods_name, "goods_remark", g.goods_remark,
                "original_img", shop.img("goods" + g.goods_id), "original", shop.img("goods" + g.goods_id), "shop_price", g.shop_price,
                "market_price", g.market_price, "prom_price", g.prom_price, "prom", g.prom, "free", free.contains(g.goods_id) ? "1" : "0",
                "sales", String.valueOf(g.sales),
                "the_raise", raise.contains(g.goods_id) ? "1" : "0", "store", store(shop, shop.stores.get(g.store_id)));
    }

    static Map<String, Object> store(Shop shop, Shop.Store st) {
        return map("id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo), "mobile", st.mobile,
                "introduce", st.introduce, "sales", String.valueOf(shop.storeSales(st)));
    }

    static Map<String, Object> pay(Shop shop, Shop.Order o) {
        Map<String, Object> r = shop.payParams(o);
        r.put("parentid", r.get("partnerid"));
        r.put("alipay_text", "out_trade_no=" + o.order_sn + "&total_amount=" + money(o.amount));
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> cast(Object o) {
        return (Map<String, String>) o;
    }

    static Map<String, String> stringMap(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }
}
