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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static com.daltalix.spellgroup.backend.Shop.date;
import static com.daltalix.spellgroup.backend.Shop.flag;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.money;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;
import static com.daltalix.spellgroup.backend.Shop.str;

/**
 * Endpoints for the market (超市) backend, on the shared state of {@link Shop}. A market member is
 * a shop user (same mobile) with a registered shop profile; market tokens are its own sessions.
 * Market orders: pay -> confirm (paid, the supplier confirms) -> ship (delivery) -> receive -> done,
 * or confirm -> pickup (self pickup, with a pickup code) -> done; unpaid ones cancel after 30 minutes.
 * Paying and the supplier's steps happen out of band (Shop.markPaid / Shop.markShipped).
 */
final class MarketRoutes {
    static final int PAGE = 30;
    private static final Map<Shop, State> STATES = new WeakHashMap<>();

    static class Member {
        int user;
        String contacts, contacts_info, chaoshi_name, province, city, district, chaoshi_address;
    }

    static class MOrder {
        String order_sn, goods_id, shipping_id, self_point_id = "", pay_code, invitation_num = "", status = "pay";
        int user, num;
        double amount, freight;
        long add_time, ship_time;
        boolean reminded, extended;
    }

    static class State {
        final Map<Integer, Member> members = new HashMap<>();
        final Map<String, Integer> sessions = new HashMap<>();
        final Map<String, Shop.Goods> goods = new LinkedHashMap<>();
        final Map<String, MOrder> orders = new LinkedHashMap<>();
        JsonObject seed;
        long start = now();
    }

    private MarketRoutes() {
    }

    static void install(Shop shop) {
        State st = new State();
        STATES.put(shop, st);
        st.seed = new Gson().fromJson(new InputStreamReader(
                Shop.class.getResourceAsStream("/com/daltalix/spellgroup/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (Shop.Goods g : shop.seed.market_goods) st.goods.put(g.goods_id, g);

        shop.market.put("/chaoshi/login", p -> {
            Shop.User u = checkCode(shop, p);
            Member mb = u == null ? null : st.members.get(u.user_id);
            if (mb == null) throw new Fail(400, "该手机号尚未注册超市会员");
            return session(st, mb);
        });
        shop.market.put("/chaoshi/register", p -> {
            if (param(p, "mobile").isEmpty()) throw new Fail(400, "请输入注册手机号");
            Member mb = profile(shop, new Member(), p);
            Shop.User u = checkCode(shop, p);
            if (u == null) u = shop.newUser(param(p, "mobile"));
            if (st.members.containsKey(u.user_id)) throw new Fail(400, "该手机号已注册超市会员，请直接登录");
            mb.user = u.user_id;
            st.members.put(u.user_id, mb);
            return session(st, mb);
        });
        shop.market.put("/user/getUserInfo", p -> {
            Member mb = member(st, p);
            return map("contacts", mb.contacts, "contacts_info", mb.contacts_info, "chaoshi_name", mb.chaoshi_name,
                    "chaoshi_address", mb.chaoshi_address, "province", mb.province, "city", mb.city, "district", mb.district);
        });
        shop.market.put("/user/saveUserInfo", p -> {
            profile(shop, member(st, p), p);
            return new Msg("保存成功");
        });
        shop.market.put("/chaoshi/goodslist", p -> {
            List<Shop.Goods> all = new ArrayList<>(st.goods.values());
            int page = Shop.page(p);
            List<Object> list = new ArrayList<>();
            String end = new SimpleDateFormat("MM月dd日").format(new Date((st.start + 7 * 86400L) * 1000)) + "截单";
            for (Shop.Goods g : all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)))
                list.add(map("goods_id", g.goods_id, "goods_name", g.goods_name, "original_img", shop.img("mgoods" + g.goods_id),
                        "shop_price", g.shop_price, "sales", String.valueOf(g.sales), "start_goods_num", g.start_goods_num,
                        "single_quantity", g.single_quantity, "goods_end_time", end, "is_coupon", 0));
            return map("list", list);
        });
        shop.market.put("/goods/getGoodsDetail", p -> {
            Shop.Goods g = goods(st, p);
            List<Object> banner = new ArrayList<>(), detail = new ArrayList<>();
            for (int i = 0; i < 2; i++) banner.add(map("image_url", shop.img("mgoods" + g.goods_id + "_" + i), "width", "750", "height", "750"));
            detail.add(map("image_url", shop.img("mgoods" + g.goods_id + "_d"), "width", "750", "height", "1000"));
            return map("is_on_sale", "1", "images_list", map("banner", banner, "detail_img", detail), "goods_name", g.goods_name,
                    "shop_price", g.shop_price, "market_price", g.market_price, "sales", String.valueOf(g.sales),
                    "start_goods_num", g.start_goods_num, "goods_remark", g.goods_remark, "shipping_way", areas(st));
        });
        shop.market.put("/buy/getBuyInfo", p -> {
            Member mb = member(st, p);
            Shop.Goods g = goods(st, p);
            JsonObject store = st.seed.getAsJsonObject("market_store");
            JsonObject area = area(st, mb.district);
            List<Object> points = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("market_points")) points.add(e);
            return map("goods_info", map("original", shop.img("mgoods" + g.goods_id), "goods_name", g.goods_name, "shop_price", g.shop_price),
                    "merchant_info", map("store_logo", shop.img(str(store, "store_logo")), "store_name", str(store, "store_name")),
                    "default_address_info", map("address_id", String.valueOf(mb.user), "contacts", mb.contacts, "contacts_info", mb.contacts_info,
                            "chaoshi_address", shop.regionName(mb.province) + shop.regionName(mb.city) + shop.regionName(mb.district) + mb.chaoshi_address,
                            "shipping_free", area == null ? "0.00" : str(area, "freight")),
                    "pay_list", Shop.payList(),
                    "shipping_way_list", Arrays.asList(map("shipping_id", 1, "shipping_name", "送货上门",
                                    "shipping_price", area == null ? 0 : Double.parseDouble(str(area, "freight"))),
                            map("shipping_id", 2, "shipping_name", "到店自提", "shipping_price", 0)),
                    "shipping_way_address", areas(st), "self_point", points);
        });
        shop.market.put("/buy/submit", p -> {
            Member mb = member(st, p);
            Shop.Goods g = goods(st, p);
            MOrder o = new MOrder();
            o.num = parseInt(param(p, "goods_number"));
            if (o.num < parseInt(g.start_goods_num)) throw new Fail(400, "最少" + g.start_goods_num + "件起拼");
            o.shipping_id = param(p, "shipping_id");
            if ("2".equals(o.shipping_id)) {
                if (point(st, param(p, "self_point_id")) == null) throw new Fail(400, "请选择自提地址");
                o.self_point_id = param(p, "self_point_id");
            } else if ("1".equals(o.shipping_id)) {
                JsonObject area = area(st, mb.district);
                if (area == null) throw new Fail(400, "您的超市不在配送区域内，请选择到店自提");
                o.freight = Double.parseDouble(str(area, "freight"));
            } else {
                throw new Fail(400, "请选择配送方式");
            }
            o.user = mb.user;
            o.goods_id = g.goods_id;
            o.pay_code = param(p, "pay_code");
            o.amount = Double.parseDouble(g.shop_price) * o.num + o.freight;
            o.order_sn = "M" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + shop.seq++);
            o.add_time = now();
            st.orders.put(o.order_sn, o);
            return map("order_sn", o.order_sn, "group_id", "", "pay_code", payParams(shop, o));
        });
        shop.market.put("/user/getOrderCount", p -> {
            int u = member(st, p).user;
            tick(st);
            Map<String, Integer> c = new HashMap<>();
            for (MOrder o : st.orders.values()) if (o.user == u) c.merge(o.status, 1, Integer::sum);
            return map("confirm_count", c.getOrDefault("confirm", 0), "pending_delivery_count", c.getOrDefault("ship", 0),
                    "goods_received_count", c.getOrDefault("receive", 0), "self_mention_count", c.getOrDefault("pickup", 0),
                    "complete_count", c.getOrDefault("done", 0));
        });
        shop.market.put("/user/getOrderList", p -> {
            int u = member(st, p).user;
            tick(st);
            String[] tabs = {null, "confirm", "ship", "receive", "pickup"};
            String want = tabs[Math.min(4, Math.max(0, parseInt(param(p, "type"))))];
            List<MOrder> list = new ArrayList<>();
            for (MOrder o : st.orders.values()) if (o.user == u && (want == null || want.equals(o.status))) list.add(0, o);
            int page = Shop.page(p);
            List<Object> out = new ArrayList<>();
            for (MOrder o : list.subList(Math.min(list.size(), (page - 1) * Shop.PAGE), Math.min(list.size(), page * Shop.PAGE)))
                out.add(item(shop, st, o));
            return map("list", out, "page_total", (list.size() + Shop.PAGE - 1) / Shop.PAGE);
        });
        shop.market.put("/user/getOrderDetail", p -> {
            MOrder o = order(st, p, member(st, p).user, null);
            Member mb = st.members.get(o.user);
            JsonObject store = st.seed.getAsJsonObject("market_store");
            JsonObject pt = point(st, o.self_point_id);
            Map<String, Object> r = item(shop, st, o);
            r.putAll(map("pay_list", Shop.payList(), "store_id", "", "store_mobile", str(store, "mobile"),
                    "tips", map("time", "pay".equals(o.status) ? o.add_time + 1800 : 0, "title", "pay".equals(o.status) ? "剩余支付时间" : r.get("status_info")),
                    "shipping_info", pt != null ? map("consignee", "自提点", "mobile", "", "address", str(pt, "address_base") + str(pt, "address"))
                            : map("consignee", mb.contacts, "mobile", mb.contacts_info, "address", shop.regionName(mb.province)
                            + shop.regionName(mb.city) + shop.regionName(mb.district) + mb.chaoshi_address),
                    "pay_name", "alipayapp".equals(o.pay_code) ? "支付宝" : "微信支付", "add_time", date(o.add_time),
                    "delivery_time", o.ship_time > 0 ? date(o.ship_time) : "", "logistics_name", o.ship_time > 0 ? "顺丰速运" : "",
                    "logistics_sn", o.ship_time > 0 ? "SF" + o.order_sn : "", "group_id", "", "shipping_free", money(o.freight),
                    "shipping_id", o.shipping_id, "invitation_num", o.invitation_num));
            return r;
        });
        shop.market.put("/user/getPay", p -> {
            MOrder o = order(st, p, member(st, p).user, "pay");
            if (!param(p, "pay_code").isEmpty()) o.pay_code = param(p, "pay_code");
            return payParams(shop, o);
        });
        shop.market.put("/user/confirmGoods", p -> {
            MOrder o = order(st, p, member(st, p).user, null);
            if (!"receive".equals(o.status) && !"pickup".equals(o.status)) throw new Fail(400, "订单状态已变化，请刷新");
            o.status = "done";
            return new Msg("已确认收货");
        });

        // The market screens cancel, remind and extend through the main endpoints with the main
        // token: a market order number is handled here for the same user, any other goes on.
        wrap(shop, "/user/cancelOrder", (o, p) -> {
            check(o, "pay");
            o.status = "cancel";
            return new Msg("订单已取消");
        });
        wrap(shop, "/user/remindGoods", (o, p) -> {
            check(o, "ship");
            o.reminded = true;
            return new Msg("已提醒商家发货");
        });
        wrap(shop, "/user/extendCollectGoods", (o, p) -> {
            check(o, "receive");
            if (o.extended) throw new Fail(400, "每个订单只能延长一次");
            o.extended = true;
            return new Msg("已延长收货时间");
        });
    }

    interface OrderAction {
        Object handle(MOrder o, Map<String, String> p);
    }

    private static void wrap(Shop shop, String path, OrderAction action) {
        Handler next = shop.main.get(path);
        shop.main.put(path, p -> {
            State st = STATES.get(shop);
            if (!st.orders.containsKey(param(p, "order_sn"))) return next.handle(p);
            tick(st);
            return action.handle(order(st, p, shop.need(p), null), p);
        });
    }

    /** The market order is paid (what the payment provider tells the backend); false if sn is no market order. */
    static boolean markPaid(Shop shop, String sn) {
        State st = STATES.get(shop);
        MOrder o = st.orders.get(sn);
        if (o == null) return false;
        tick(st);
        if (!"pay".equals(o.status)) throw new IllegalStateException("订单不是待付款");
        o.status = "confirm";
        st.goods.get(o.goods_id).sales += o.num;
        return true;
    }

    /** The supplier's next step: confirm (to shipping or to pickup with a code), then ship; false if sn is no market order. */
    static boolean markShipped(Shop shop, String sn) {
        MOrder o = STATES.get(shop).orders.get(sn);
        if (o == null) return false;
        if ("confirm".equals(o.status) && "2".equals(o.shipping_id)) {
            o.status = "pickup";
            o.invitation_num = String.format("%06d", shop.random.nextInt(1000000));
        } else if ("confirm".equals(o.status)) {
            o.status = "ship";
        } else if ("ship".equals(o.status)) {
            o.status = "receive";
            o.ship_time = now();
        } else {
            throw new IllegalStateException("订单不是待确认或待发货");
        }
        return true;
    }

    private static void tick(State st) {
        for (MOrder o : st.orders.values()) if ("pay".equals(o.status) && o.add_time + 1800 < now()) o.status = "cancel";
    }

    private static void check(MOrder o, String status) {
        if (!status.equals(o.status)) throw new Fail(400, "订单状态已变化，请刷新");
    }

    private static Map<String, Object> item(Shop shop, State st, MOrder o) {
        Shop.Goods g = st.goods.get(o.goods_id);
        JsonObject store = st.seed.getAsJsonObject("market_store");
        String s = o.status;
        String[] k = {"pay", "confirm", "ship", "receive", "pickup", "done", "cancel"};
        String[] v = {"待付款", "待确认", "待发货", "待收货", "待自提", "已完成", "已取消"};
        Map<String, Object> b = map("is_pay_order", flag(s.equals("pay")), "is_cancel_order", flag(s.equals("pay")),
                "is_remind_goods", flag(s.equals("ship") && !o.reminded), "is_shipping_info", flag(s.equals("receive")),
                "is_confirm_goods", flag(s.equals("receive") || s.equals("pickup")), "is_extend_goods", flag(s.equals("receive") && !o.extended),
                "is_comment", 0, "is_append_comment", 0, "is_refund_amount", 0, "is_refund_goods", 0);
        return map("order_sn", o.order_sn, "goods_id", g.goods_id, "goods_name", g.goods_name, "list_img", shop.img("mgoods" + g.goods_id),
                "goods_num", String.valueOf(o.num), "order_amount", money(o.amount), "shipping_price", money(o.freight),
                "spec_key_name", g.single_quantity + "件/箱", "status_info", v[Arrays.asList(k).indexOf(s)],
                "store_name", str(store, "store_name"), "store_logo", shop.img(str(store, "store_logo")), "button", b);
    }

    private static Map<String, Object> payParams(Shop shop, MOrder o) {
        return map("appid", "", "partnerid", "", "prepayid", o.order_sn, "noncestr", Long.toHexString(shop.random.nextLong()),
                "timestamp", String.valueOf(now()), "sign", "", "alipay_text", "");
    }

    /** The user whose SMS code matches (null if the mobile has no shop user yet); the code is spent. */
    private static Shop.User checkCode(Shop shop, Map<String, String> p) {
        String mobile = param(p, "mobile");
        if (param(p, "code").isEmpty() || !param(p, "code").equals(shop.smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
        shop.smsCodes.remove(mobile);
        for (Shop.User u : shop.seed.users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private static Map<String, Object> session(State st, Member mb) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(token, mb.user);
        return map("token", token, "nickname", mb.chaoshi_name);
    }

    /** Fills the shop profile from the form: all fields, a known district of the city of the province. */
    private static Member profile(Shop shop, Member mb, Map<String, String> p) {
        for (String k : new String[]{"contacts", "contacts_info", "chaoshi_name", "chaoshi_address"})
            if (param(p, k).trim().isEmpty()) throw new Fail(400, "请填写完整的超市资料");
        if (!inside(shop.seed.areas, param(p, "province"), param(p, "city"), param(p, "district"))) throw new Fail(400, "地区不能为空！");
        mb.contacts = param(p, "contacts");
        mb.contacts_info = param(p, "contacts_info");
        mb.chaoshi_name = param(p, "chaoshi_name");
        mb.chaoshi_address = param(p, "chaoshi_address");
        mb.province = param(p, "province");
        mb.city = param(p, "city");
        mb.district = param(p, "district");
        return mb;
    }

    private static boolean inside(com.google.gson.JsonArray arr, String... ids) {
        if (ids.length == 0) return true;
        for (JsonElement e : arr == null ? new com.google.gson.JsonArray() : arr)
            if (str(e, "region_id").equals(ids[0]))
                return inside(e.getAsJsonObject().getAsJsonArray("children"), Arrays.copyOfRange(ids, 1, ids.length));
        return false;
    }

    private static Member member(State st, Map<String, String> p) {
        Integer u = st.sessions.get(param(p, "token"));
        if (u == null) throw new Fail(401, "请先登录超市账号");
        return st.members.get(u);
    }

    private static Shop.Goods goods(State st, Map<String, String> p) {
        Shop.Goods g = st.goods.get(param(p, "goods_id"));
        if (g == null) throw new Fail(404, "商品不存在");
        return g;
    }

    private static MOrder order(State st, Map<String, String> p, int user, String status) {
        MOrder o = st.orders.get(param(p, "order_sn"));
        if (o == null || o.user != user) throw new Fail(404, "订单不存在");
        if (status != null) check(o, status);
        return o;
    }

    private static List<Object> areas(State st) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("market_areas"))
            out.add(map("address", str(e, "address") + ("0.00".equals(str(e, "freight")) ? "（免运费）" : "（运费" + str(e, "freight") + "元）")));
        return out;
    }

    private static JsonObject area(State st, String district) {
        for (JsonElement e : st.seed.getAsJsonArray("market_areas")) if (str(e, "district").equals(district)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject point(State st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("market_points")) if (str(e, "self_point_id").equals(id)) return e.getAsJsonObject();
        return null;
    }
}
