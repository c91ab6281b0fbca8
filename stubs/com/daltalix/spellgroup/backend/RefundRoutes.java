// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Handler;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.daltalix.spellgroup.backend.Shop.Goods;
import com.daltalix.spellgroup.backend.Shop.Order;
import com.daltalix.spellgroup.backend.Shop.Store;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.daltalix.spellgroup.backend.Shop.date;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.money;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.param;
import static com.daltalix.spellgroup.backend.Shop.str;

/**
 * Endpoints for refunds and after-sale, on the shared state of {@link Shop}. One case per order:
 * applied -> agreed (refund only: refunded at once; return: the buyer ships it back -> the seller
 * receives it -> refunded, or exchanged) or refused (apply again, or ask the platform, whose answer
 * is again agree / refuse); the buyer may withdraw while the case waits (cancelled). The order
 * stays "service" while a case is open. Every step adds a history entry. The seller's and the
 * platform's steps come only through {@link #seller}.
 */
public final class RefundRoutes {
    static final List<String> TYPES = Arrays.asList("", "仅退款", "退货退款", "换货");

    private static final Map<Shop, Map<String, Case>> CASES = new WeakHashMap<>();

    static class Case {
        String order_sn, return_sn, service_type, reason, return_money, desc, refuse = "", state = "applied", prev,
                ship_code = "", ship_name = "", ship_order = "";
        List<String> proof = new ArrayList<>();
        long add_time, agree_time, ship_time, receive_time, done_time;
        final List<Map<String, Object>> history = new ArrayList<>();
    }

    private RefundRoutes() {
    }

    static void install(Shop shop) {
        shop.main.put("/user/getOrderServiceConfig", p -> {
            Order o = shop.order(p, null);
            Case c = cases(shop).get(o.order_sn);
            if (c == null ? !open(o) : !"refused".equals(c.state)) throw new Fail(400, "该订单不能申请售后");
            Goods g = shop.goods.get(o.goods_id);
            boolean received = "1".equals(param(p, "type"));
            List<Object> types = new ArrayList<>();
            for (int t = 1; t <= (received ? 3 : 1); t++) types.add(map("service_name", TYPES.get(t), "service_type", t));
            return map("order_goods", map("list_img", shop.img("goods" + g.goods_id), "goods_name", g.goods_name, "order_amount", money(o.amount)),
                    "service_type", types, "reason", received
                            ? Arrays.asList("商品质量问题", "商品与描述不符", "尺码/规格不合适", "收到商品破损", "其他")
                            : Arrays.asList("不想要了", "拍错了/多拍了", "商家未按约定时间发货", "其他"));
        });
        shop.main.put("/user/refundAmountOrder", p -> {
            Order o = shop.order(p, null);
            if (cases(shop).containsKey(o.order_sn) || !open(o)) throw new Fail(400, "该订单不能申请售后");
            Case c = new Case();
            apply(shop, c, o, p);
            c.order_sn = o.order_sn;
            c.return_sn = "T" + o.order_sn;
            c.prev = o.status;
            o.status = "service";
            cases(shop).put(o.order_sn, c);
            return new Msg("申请已提交，请等待商家处理");
        });
        shop.main.put("/user/againRefund", p -> {
            Order o = shop.order(p, null);
            Case c = state(shop, o, "refused");
            apply(shop, c, o, p);
            return new Msg("申请已重新提交，请等待商家处理");
        });
        shop.main.put("/user/getRefundInfo", p -> {
            Order o = shop.order(p, null);
            Case c = found(shop, o);
            Goods g = shop.goods.get(o.goods_id);
            Store st = shop.stores.get(g.store_id);
            boolean ret = !"1".equals(c.service_type), waits = Arrays.asList("applied", "refused").contains(c.state);
            boolean back = ret && Arrays.asList("agreed", "returned").contains(c.state);
            Map<String, Object> buttons = map("is_cancel_refund_amount", Shop.flag(!ret && waits),
                    "is_cancel_refund_goods", Shop.flag(ret && (waits || "agreed".equals(c.state))), "is_cancel_seller_goods", 0,
                    "is_send_goods", Shop.flag("agreed".equals(c.state)), "is_money", Shop.flag("refunded".equals(c.state)),
                    "is_service_shipping_info", Shop.flag(c.ship_time > 0), "is_apply", Shop.flag("refused".equals(c.state)),
                    "is_platform", Shop.flag("refused".equals(c.state)), "is_cancel_platform", Shop.flag("platform".equals(c.state)));
            return map("status", map("order_service_name", stateName(c), "tips", tips(c), "service_button", buttons),
                    "refund_info", map("return_sn", c.return_sn, "order_sn", o.order_sn, "store_id", st.store_id, "service_type", TYPES.get(type(c)),
                            "add_time", date(c.add_time), "return_money", c.return_money, "auto_time", "", "auto_handle_time", "",
                            "reason", c.reason, "desc", c.desc, "goods_name", g.goods_name, "order_amount", money(o.amount),
                            "store_name", st.store_name, "consignee", back ? st.store_name + "售后" : "", "mobile", back ? st.mobile : "",
                            "address", back ? st.address : "", "proof_imgs", c.proof));
        });
        shop.main.put("/user/cancelOrderService", p -> {
            Order o = shop.order(p, null);
            Case c = found(shop, o);
            if (!Arrays.asList("applied", "refused").contains(c.state) && !("agreed".equals(c.state) && type(c) > 1))
                throw new Fail(400, "当前状态不能撤销申请");
            c.state = "cancelled";
            reopen(shop, c, o);
            note(shop, c, o, 0, Collections.singletonList("撤销了售后申请，售后关闭"), null);
            return new Msg("已撤销售后申请");
        });
        shop.main.put("/user/handlePlatformIntervention", p -> {
            Order o = shop.order(p, null);
            Case c = state(shop, o, "refused");
            if (param(p, "desc").trim().isEmpty()) throw new Fail(400, "请输入您的问题描述");
            c.state = "platform";
            note(shop, c, o, 0, Arrays.asList("申请平台介入", "问题描述：" + param(p, "desc").trim()), imgs(p));
            return new Msg("已申请平台介入，请等待平台处理");
        });
        shop.main.put("/user/cancelPlatformIntervention", p -> {
            Order o = shop.order(p, null);
            Case c = state(shop, o, "platform");
            c.state = "refused";
            note(shop, c, o, 0, Collections.singletonList("取消了平台介入申请"), null);
            return new Msg("已取消平台介入");
        });
        shop.main.put("/common/getLogisticsList", p -> shop.seed.logistics);
        shop.main.put("/user/handleDeliverGoods", p -> {
            Order o = shop.order(p, null);
            Case c = state(shop, o, "agreed");
            JsonElement co = null;
            for (JsonElement e : shop.seed.logistics) if (str(e, "logistics_code").equals(param(p, "shipping_code"))) co = e;
            if (co == null) throw new Fail(400, "请选择物流公司");
            if (param(p, "shipping_order").trim().isEmpty()) throw new Fail(400, "请输入物流单号");
            c.ship_code = str(co, "logistics_code");
            c.ship_name = "其他".equals(str(co, "logistics_name")) ? param(p, "shipping_name").trim() : str(co, "logistics_name");
            if (c.ship_name.isEmpty()) throw new Fail(400, "请输入物流公司");
            c.ship_order = param(p, "shipping_order").trim();
            c.ship_time = now();
            c.state = "returned";
            note(shop, c, o, 0, Arrays.asList("已寄回商品", "物流公司：" + c.ship_name, "物流单号：" + c.ship_order,
                    "说明：" + param(p, "desc").trim()), imgs(p));
            return new Msg("退货信息已提交");
        });
        shop.main.put("/user/getOrderServiceList", p -> {
            Order o = shop.order(p, null);
            Case c = found(shop, o);
            Store st = shop.stores.get(shop.goods.get(o.goods_id).store_id);
            List<Object> list = new ArrayList<>(c.history);
            Collections.reverse(list);
            return map("merchant_info", map("store_id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo),
                    "mobile", st.mobile, "introduce", st.introduce), "order_service", list);
        });
        Handler express = shop.main.get("/user/getExpressInfo");
        shop.main.put("/user/getExpressInfo", p -> {
            if (!"3".equals(param(p, "type"))) return express.handle(p);
            Order o = shop.order(p, null);
            Case c = found(shop, o);
            if (c.ship_time == 0) throw new Fail(404, "暂无退货物流信息");
            Goods g = shop.goods.get(o.goods_id);
            String tel = "";
            for (JsonElement e : shop.seed.logistics) if (str(e, "logistics_code").equals(c.ship_code)) tel = str(e, "logistics_mobile");
            List<Object> traces = new ArrayList<>();
            if (c.receive_time > 0) traces.add(map("time", date(c.receive_time), "context", "商家已签收退货"));
            traces.add(map("time", date(c.ship_time), "context", "买家已寄出退货，" + c.ship_name + "已揽件"));
            return map("order_info", map("list_img", shop.img("goods" + g.goods_id), "goods_name", g.goods_name, "order_amount", c.return_money,
                    "address", shop.stores.get(g.store_id).address, "logistics_name", c.ship_name, "logistics_mobile", tel,
                    "logistics_order_sn", c.ship_order, "logistics_status", c.receive_time > 0 ? "已签收" : "运输中"), "express", traces);
        });
        Handler detail = shop.main.get("/user/getOrderDetail");
        shop.main.put("/user/getOrderDetail", p -> {
            @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) detail.handle(p);
            if (cases(shop).containsKey(param(p, "order_sn")))
                r.put("detail_order_service_button", map("type", 2, "title", "售后详情"));
            return r;
        });
        shop.old.put("/user/order_refund_history", p -> {
            Order o = shop.orders.get(param(p, "order_id"));
            if (o == null || o.user != Shop.parseInt(param(p, "user_id"))) throw new Fail(404, "订单不存在");
            Case c = cases(shop).get(o.order_sn);
            if (c == null || !"refunded".equals(c.state)) throw new Fail(404, "暂无退款记录");
            String way = "alipayapp".equals(o.pay_code) ? "支付宝" : "微信";
            return map("return_money", c.return_money, "return_way", "原路退回" + way, "return_history", Arrays.asList(
                    map("title", "商家同意退款", "time", String.valueOf(c.agree_time)),
                    map("title", "平台已退款", "time", String.valueOf(c.done_time), "text", "￥" + c.return_money + "已退回您的" + way + "账户"),
                    map("title", "退款成功", "time", String.valueOf(c.done_time))));
        });
    }

    /**
     * What the seller does with the order's case (the platform, while it handles an appeal):
     * "agree", "refuse" (with a reason) or "receive" (the returned parcel arrived). Tests call this;
     * no client of the app takes these steps.
     */
    public static void seller(Shop shop, String orderSn, String action, String reason) {
        synchronized (shop) {
            Order o = shop.orders.get(orderSn);
            Case c = cases(shop).get(orderSn);
            if (c == null) throw new IllegalStateException("没有售后申请");
            int who = "platform".equals(c.state) ? 2 : 1;
            if ("agree".equals(action) && Arrays.asList("applied", "platform").contains(c.state)) {
                c.agree_time = now();
                if (type(c) == 1) {
                    note(shop, c, o, who, Collections.singletonList("同意了仅退款申请"), null);
                    refund(shop, c, o);
                } else {
                    c.state = "agreed";
                    note(shop, c, o, who, Arrays.asList("同意了" + TYPES.get(type(c)) + "申请", "请将商品寄回：" + stores(shop, o).address), null);
                }
            } else if ("refuse".equals(action) && Arrays.asList("applied", "platform").contains(c.state)) {
                c.state = "refused";
                c.refuse = reason;
                note(shop, c, o, who, Arrays.asList("拒绝了申请", "拒绝原因：" + reason), null);
            } else if ("receive".equals(action) && "returned".equals(c.state)) {
                c.receive_time = now();
                note(shop, c, o, 1, Collections.singletonList("已收到退货"), null);
                if (type(c) == 2) {
                    refund(shop, c, o);
                } else {
                    c.state = "exchanged";
                    reopen(shop, c, o);
                    note(shop, c, o, 1, Collections.singletonList("换货商品将重新寄出"), null);
                }
            } else {
                throw new IllegalStateException("售后状态为" + stateName(c) + "，不能" + action);
            }
        }
    }

    static Map<String, Case> cases(Shop shop) {
        return CASES.computeIfAbsent(shop, k -> new LinkedHashMap<>());
    }

    /** A paid order whose goods are still on their way or just arrived may get a case. */
    static boolean open(Order o) {
        return Arrays.asList("ship", "receive", "share").contains(o.status);
    }

    static Case found(Shop shop, Order o) {
        Case c = cases(shop).get(o.order_sn);
        if (c == null) throw new Fail(404, "暂无售后信息");
        return c;
    }

    static Case state(Shop shop, Order o, String state) {
        Case c = found(shop, o);
        if (!state.equals(c.state)) throw new Fail(400, "售后状态已变化，请刷新");
        return c;
    }

    static int type(Case c) {
        return Shop.parseInt(c.service_type);
    }

    static Store stores(Shop shop, Order o) {
        return shop.stores.get(shop.goods.get(o.goods_id).store_id);
    }

    /** The buyer's application (first or again): checks it and writes it into the case. */
    static void apply(Shop shop, Case c, Order o, Map<String, String> p) {
        int t = Shop.parseInt(param(p, "service_type"));
        if (t < 1 || t > 3) throw new Fail(400, "请选择退款类型");
        if (t > 1 && o.ship_time == 0) throw new Fail(400, "商品尚未发货，只能申请仅退款");
        if (param(p, "reason").trim().isEmpty()) throw new Fail(400, "请选择退款理由");
        double amount;
        try {
            amount = t == 3 ? 0 : Double.parseDouble(param(p, "return_money"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "请输入退款金额");
        }
        if (t < 3 && (amount <= 0 || amount > o.amount + 0.001)) throw new Fail(400, "退款金额不能超过实付金额￥" + money(o.amount));
        boolean again = c.add_time > 0;
        c.service_type = String.valueOf(t);
        c.reason = param(p, "reason").trim();
        c.return_money = money(amount);
        c.desc = param(p, "desc").trim();
        c.proof = imgs(p);
        c.add_time = now();
        c.state = "applied";
        note(shop, c, o, 0, Arrays.asList((again ? "修改并重新提交了" : "发起了") + TYPES.get(t) + "申请", "退款原因：" + c.reason,
                "退款金额：￥" + c.return_money, "说明：" + c.desc), c.proof);
    }

    static List<String> imgs(Map<String, String> p) {
        String j = param(p, "proof_imgs");
        if (j.trim().isEmpty()) return new ArrayList<>();
        try {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(j, String[].class)));
        } catch (RuntimeException e) {
            throw new Fail(400, "凭证图片格式不正确");
        }
    }

    static void refund(Shop shop, Case c, Order o) {
        c.state = "refunded";
        c.done_time = now();
        o.status = "refunded";
        note(shop, c, o, 2, Arrays.asList("退款成功", "￥" + c.return_money + "已原路退回"), null);
    }

    /** The order leaves after-sale: back where it was (a group may have filled or failed meanwhile). */
    static void reopen(Shop shop, Case c, Order o) {
        o.status = c.prev;
        Shop.Group gr = shop.groups.get(o.group_id);
        if ("share".equals(o.status) && gr != null && !"1".equals(gr.status)) o.status = "2".equals(gr.status) ? "ship" : "failed";
    }

    /** One history entry by the buyer (0), the seller (1) or the platform (2). */
    static void note(Shop shop, Case c, Order o, int who, List<String> lines, List<String> imgs) {
        Store st = stores(shop, o);
        Shop.User u = shop.user(o.user);
        c.history.add(map("pic", who == 0 ? shop.img(u.head_pic) : shop.img(who == 1 ? st.store_logo : "platform"),
                "nick_name", who == 0 ? u.nickname : who == 1 ? st.store_name : "平台客服", "display_time", date(now()),
                "content", lines, "proof_imgs", imgs == null || imgs.isEmpty() ? null : map("title", "凭证", "proof_imgs", imgs)));
    }

    static String stateName(Case c) {
        switch (c.state) {
            case "applied": return "等待商家处理";
            case "refused": return "商家已拒绝";
            case "platform": return "平台介入中";
            case "agreed": return "待买家退货";
            case "returned": return "待商家收货";
            case "refunded": return "退款成功";
            case "exchanged": return "换货成功";
            default: return "售后已关闭";
        }
    }

    static String tips(Case c) {
        switch (c.state) {
            case "applied": return "您已发起" + TYPES.get(type(c)) + "申请，请耐心等待商家处理";
            case "refused": return "拒绝原因：" + c.refuse + "。您可以修改后再次申请，或申请平台介入";
            case "platform": return "平台客服将介入处理，请耐心等待";
            case "agreed": return "商家已同意，请将商品寄回并填写物流单号";
            case "returned": return "您已寄回商品，等待商家确认收货";
            case "refunded": return "￥" + c.return_money + "已原路退回";
            case "exchanged": return "商家已收到退货，将为您重新发货";
            default: return "您已撤销售后申请";
        }
    }
}
