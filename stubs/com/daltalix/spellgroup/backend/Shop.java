// Stand-in for the shop backend's data and endpoints: the real backend is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Handler;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the shop backend's data: the real backend is not served here. Holds the state in
 * memory (seeded from seed.json next to this class) and the endpoints, keyed by path: main (host
 * root), market (under /market) and old (under /Api_3_0_1). Every answer is computed from the state
 * and the request. Orders follow: pay -> (share ->) ship -> receive -> comment -> done, or cancel /
 * failed; paying and shipping happen out of band through markPaid and markShipped.
 */
public class Shop {
    static final int PAGE = 10;

    final Map<String, Handler> main = new HashMap<>();
    final Map<String, Handler> market = new HashMap<>();
    final Map<String, Handler> old = new HashMap<>();
    final Map<String, Handler> v1 = new HashMap<>();

    static class User {
        int user_id;
        String mobile, nickname, head_pic;
    }

    static class Store {
        String store_id, store_name, store_logo, mobile, introduce, address;
    }

    static class Goods {
        String goods_id, store_id, cat_id, goods_name, market_price, shop_price, prom_price, prom,
                goods_remark, start_goods_num, single_quantity, is_hot = "0", is_special = "0", haitao_cat = "";
        int sales, stock;
        List<String> tips = new ArrayList<>();
        List<List<String>> spec = new ArrayList<>();
        transient Map<String, Integer> skus = new LinkedHashMap<>();
    }

    static class Group {
        String group_id, goods_id;
        List<Integer> members = new ArrayList<>();
        int hours_left;
        transient List<Long> joined = new ArrayList<>();
        transient long end_time;
        transient String status = "1";
    }

    static class Coupon {
        String coupon_id, store_id, coupon_name, money, condition_money, is_share, after_share_money = "", desc;
        int days;
    }

    static class Addr {
        String address_id, consignee, mobile, province, city, district, address_base, address, is_default;
        transient int user;
    }

    static class Order {
        String order_sn, goods_id, spec_key, spec_key_name, order_class, is_group, group_id = "", pay_code,
                status = "pay", coupons = "";
        int user, num;
        double amount;
        Addr addr;
        long add_time, pay_time, ship_time;
        boolean reminded, extended, appended;
    }

    static class Seed {
        List<User> users;
        List<Store> stores;
        JsonArray categories, areas, logistics, flash_sale;
        JsonObject haitao, startup, version;
        List<Goods> goods, market_goods;
        List<Group> groups;
        List<Coupon> coupons;
        List<Map<String, String>> columns, ads, middle_ads;
        List<String> feedback_types;
    }

    final String origin;
    final Seed seed;
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    final Map<String, String> parentCat = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Addr> addresses = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** user id + ":" + coupon id -> coupon code; a code in usedCoupons is spent. */
    final Map<String, String> claimed = new LinkedHashMap<>();
    final Set<String> usedCoupons = new HashSet<>();
    /** user id + ":g" + goods id or ":s" + store id: the user's collections. */
    final Set<String> faved = new LinkedHashSet<>();
    final Random random = new Random();
    int seq = 1;

    public Shop(String origin) {
        this.origin = origin;
        seed = new Gson().fromJson(new InputStreamReader(
                Shop.class.getResourceAsStream("/com/daltalix/spellgroup/backend/seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Store s : seed.stores) stores.put(s.store_id, s);
        for (Goods g : seed.goods) {
            goods.put(g.goods_id, g);
            List<String> keys = new ArrayList<>(Collections.singletonList(""));
            for (int i = 0; i < g.spec.size(); i++) {
                List<String> next = new ArrayList<>();
                for (String k : keys)
                    for (int j = 1; j < g.spec.get(i).size(); j++) next.add((k.isEmpty() ? "" : k + "_") + itemId(g, i, j));
                keys = next;
            }
            for (String k : keys) g.skus.put(k, g.stock);
        }
        for (JsonElement c : seed.categories)
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child"))
                parentCat.put(str(ch, "id"), str(c, "id"));
        long now = now();
        for (Group gr : seed.groups) {
            gr.end_time = now + gr.hours_left * 3600L;
            for (int i = 0; i < gr.members.size(); i++) gr.joined.add(gr.end_time - 24 * 3600 + 600L * i);
            groups.put(gr.group_id, gr);
        }
        routes();
    }

    void routes() {
        main.put("/index/startUp", p -> {
            JsonObject s = seed.startup;
            String ad = str(s, "ad_goods_id");
            return map("icon_type", s.get("icon_type").getAsInt(), "contentUrl", ad.isEmpty() ? "" : img("startad_" + ad),
                    "openUrl", ad.isEmpty() ? "" : origin + "/share/goods/" + ad, "second", s.get("second").getAsInt());
        });
        main.put("/common/getCategory", p -> map("category", cats(seed.categories), "haitao",
                map("id", "0", "name", str(seed.haitao, "name"), "child", cats(seed.haitao.getAsJsonArray("child")))));
        main.put("/index/getVersion", p -> {
            JsonObject v = seed.version;
            boolean same = str(v, "version_name").equals(p.get("app_version"));
            return map("version", str(v, "version"), "force", str(v, "force"), "file", origin + "/apk/app-" + str(v, "version_name") + ".apk",
                    "versiondesc", same ? null : str(v, "versiondesc"));
        });
        // The update file getVersion names, for the published version only: a placeholder archive, no installable app.
        main.put("/apk/", p -> {
            String name = str(seed.version, "version_name");
            if (!param(p, "path_id").equals("app-" + name + ".apk")) throw new Fail(404, "文件不存在");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(name.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return b.toByteArray();
        });
        main.put("/group/getGroupList", p -> {
            List<Object> list = new ArrayList<>();
            for (Group g : openGroups(null)) {
                User u = user(g.members.get(0));
                list.add(map("group_id", g.group_id, "nicke_name", u.nickname, "photo", img(u.head_pic),
                        "show_time", ago(g.joined.get(0))));
            }
            return list;
        });
        main.put("/index/getIndex", p -> {
            List<Object> cols = new ArrayList<>(), ads = new ArrayList<>(), middle = new ArrayList<>();
            for (Map<String, String> c : seed.columns)
                cols.add(map("type", c.get("type"), "column_name", c.get("column_name"), "link", "", "column_logo", img("column" + c.get("type"))));
            for (Map<String, String> a : seed.ads)
                ads.add(map("ad_name", a.get("ad_name"), "ad_code", img("ad" + a.get("goods_id")), "ad_link", origin + "/share/goods/" + a.get("goods_id"),
                        "goods_id", a.get("goods_id")));
            for (Map<String, String> a : seed.middle_ads)
                middle.add(map("width", 750, "height", 300, "ad_img", img("middle" + a.get("goods_id")), "open_url", origin + "/share/goods/" + a.get("goods_id")));
            String pop = str(seed.startup, "popup_goods_id");
            return map("column_list", cols, "ad_list", ads, "middle_ad_list", middle, "scene", map("is_show", pop.isEmpty() ? 0 : 1,
                    "width", 600, "height", 800, "ad_img", img("popup" + pop), "open_url", origin + "/share/goods/" + pop));
        });
        main.put("/search/index", p -> {
            List<Goods> all = new ArrayList<>(goods.values());
            all.sort(Comparator.comparingInt((Goods g) -> -g.sales));
            Map<String, Object> r = page(all, p, uid(p));
            if (page(p) == 1 && !seed.coupons.isEmpty()) {
                List<Object> cs = new ArrayList<>();
                for (Coupon c : seed.coupons) if ("0".equals(c.store_id)) cs.add(coupon(c, uid(p)));
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) r.get("list");
                list.add(Math.min(2, list.size()), map("item_type", 1, "is_coupon", 1, "coupon", cs));
            }
            return r;
        });
        main.put("/search/search", p -> page(search(p), p, uid(p)));
        main.put("/index/suggest", p -> {
            String q = param(p, "q").trim().toLowerCase();
            Set<String> out = new LinkedHashSet<>();
            for (Goods g : goods.values()) if (!q.isEmpty() && g.goods_name.toLowerCase().contains(q)) out.add(g.goods_name);
            for (String n : catNames()) if (!q.isEmpty() && n.contains(q)) out.add(n);
            return map("list", new ArrayList<>(out));
        });
        main.put("/index/getIndexAd", p -> map("list", Collections.singletonList(map("ad_code", img("adtype" + param(p, "type")), "ad_link", ""))));
        main.put("/index/getHaitao", p -> map("style", cats(seed.haitao.getAsJsonArray("child"))));
        main.put("/index/getJiu", p -> {
            List<Object> areas = new ArrayList<>();
            for (JsonElement c : seed.categories) {
                Map<String, String> q = new HashMap<>();
                q.put("exclusive_cat", str(c, "id"));
                int n = search(q).size();
                if (n > 0) areas.add(map("id", str(c, "id"), "name", str(c, "name") + "9.9", "img", img("jiu" + str(c, "id")),
                        "banner", img("jiubanner" + str(c, "id")), "introduction", n + "件9.9元好物"));
            }
            return map("exclusive", areas, "ad_list", Collections.singletonList(map("ad_code", img("adjiu"))));
        });
        main.put("/user/getOrderCount", p -> {
            int u = need(p);
            Map<String, Integer> c = new HashMap<>();
            for (String st : new String[]{"pay", "share", "ship", "receive", "comment", "service"}) c.put(st, 0);
            for (Order o : orders.values()) if (o.user == u) c.merge(o.status, 1, Integer::sum);
            return map("pay_count", c.get("pay"), "order_share_count", c.get("share"), "pending_delivery_count", c.get("ship"),
                    "goods_received_count", c.get("receive"), "order_comment_count", c.get("comment"), "order_service_count", c.get("service"));
        });
        goodsRoutes();
        accountRoutes();
        orderRoutes();
    }

    void goodsRoutes() {
        main.put("/goods/getGoodsDetail", p -> {
            Goods g = goods(p);
            int u = uid(p);
            Store st = stores.get(g.store_id);
            List<Object> tips = new ArrayList<>(), banner = new ArrayList<>(), detail = new ArrayList<>(), items = new ArrayList<>();
            for (String t : g.tips) tips.add(map("name", t));
            for (int i = 0; i < 3; i++) banner.add(map("image_url", img("goods" + g.goods_id + "_" + i), "width", "750", "height", "750"));
            for (int i = 0; i < 2; i++) detail.add(map("image_url", img("goods" + g.goods_id + "_d" + i), "width", "750", "height", "1000"));
            int total = 0;
            for (Goods o : goods.values()) {
                if (!o.store_id.equals(g.store_id)) continue;
                total++;
                if (!o.goods_id.equals(g.goods_id)) items.add(item(o, u));
            }
            Map<String, Object> r = item(g, u);
            r.putAll(map("original", img("goods" + g.goods_id), "is_on_sale", "1", "goods_remark", g.goods_remark,
                    "goods_tips", tips, "activity", map("tips", ""), "images_list", map("banner", banner, "detail_img", detail),
                    "goods_items", items, "merchant_info", map("store_id", st.store_id, "store_name", st.store_name, "store_logo", img(st.store_logo),
                            "sales", String.valueOf(storeSales(st)), "total", String.valueOf(total), "thousand_plan_url", ""),
                    "goods_coller", map("is_goods_coller", flag(faved.contains(u + ":g" + g.goods_id))),
                    "store_coller", map("is_store_coller", flag(faved.contains(u + ":s" + g.store_id))),
                    "share", map("share_url", origin + "/share/goods/" + g.goods_id, "share_img", img("goods" + g.goods_id)),
                    "limit", map("limit_single_num", "", "tips", ""),
                    "comment_tags", OrderRoutes.summary(this, g.goods_id)));
            return r;
        });
        main.put("/goods/getGoodsSpecPrice", p -> {
            Goods g = goods(p);
            List<Object> spec = new ArrayList<>(), prices = new ArrayList<>();
            for (int i = 0; i < g.spec.size(); i++) {
                List<Object> it = new ArrayList<>();
                for (int j = 1; j < g.spec.get(i).size(); j++) it.add(map("spec_item_id", itemId(g, i, j), "item", g.spec.get(i).get(j)));
                spec.add(map("name", g.spec.get(i).get(0), "item", it));
            }
            for (Map.Entry<String, Integer> e : g.skus.entrySet())
                prices.add(map("key", e.getKey(), "key_name", keyName(g, e.getKey()), "price", g.shop_price, "prom_price", g.prom_price,
                        "store_count", String.valueOf(e.getValue()), "img", img("goods" + g.goods_id)));
            return map("spec", spec, "spec_goods_price", prices);
        });
        main.put("/group/getGoodsGroupList", p -> {
            Goods g = goods(p);
            List<Object> list = new ArrayList<>();
            for (Group gr : openGroups(g.goods_id)) {
                User u = user(gr.members.get(0));
                list.add(map("group_id", gr.group_id, "end_time", String.valueOf(gr.end_time), "order_pay_num", String.valueOf(gr.members.size()),
                        "nicke_name", u.nickname, "photo", img(u.head_pic)));
            }
            return map("list", list, "total", String.valueOf(list.size()));
        });
        main.put("/group/getGroupInfo", p -> {
            Group gr = groups.get(param(p, "group_id"));
            if (gr == null || "0".equals(gr.status)) throw new Fail(404, "拼团不存在");
            Goods g = goods.get(gr.goods_id);
            List<Object> members = new ArrayList<>(), tips = new ArrayList<>();
            for (int i = 0; i < gr.members.size(); i++) {
                User u = user(gr.members.get(i));
                members.add(map("photo", img(u.head_pic), "nick_name", u.nickname, "add_time", date(gr.joined.get(i)), "is_group", i == 0 ? "1" : "0"));
            }
            for (String t : g.tips) tips.add(map("name", t));
            return map("group_id", gr.group_id, "goods_id", g.goods_id, "group_status", gr.status, "is_share", gr.members.contains(uid(p)) ? "1" : "0",
                    "end_time", String.valueOf(gr.end_time), "goods_num", g.prom, "list", members, "goods_tips", tips,
                    "goods_info", map("goods_id", g.goods_id, "cat_id", g.cat_id, "list_img", img("goods" + g.goods_id), "goods_name", g.goods_name,
                            "prom_price", g.prom_price, "market_price", g.market_price, "sales", String.valueOf(g.sales)),
                    "share", map("share_title", g.goods_name, "share_desc", "还差" + Math.max(0, parseInt(g.prom) - gr.members.size()) + "人成团",
                            "share_url", origin + "/share/group/" + gr.group_id, "share_img", img("goods" + g.goods_id)));
        });
        main.put("/goods/getGoodsCouponList", p -> {
            Goods g = goods(p);
            List<Object> tips = new ArrayList<>(), merchant = new ArrayList<>(), platform = new ArrayList<>();
            for (Coupon c : seed.coupons) {
                if (!c.store_id.equals("0") && !c.store_id.equals(g.store_id)) continue;
                tips.add(map("name", "满" + c.condition_money + "减" + c.money));
                (c.store_id.equals("0") ? platform : merchant).add(coupon(c, uid(p)));
            }
            return map("tips", tips, "merchant", merchant, "platform", platform);
        });
        main.put("/user/hanldeUserCoupon", p -> {
            int u = need(p);
            Coupon c = coupon(param(p, "coupon_id"));
            if (c == null) throw new Fail(404, "优惠券不存在");
            if (claimed.containsKey(u + ":" + c.coupon_id)) throw new Fail(400, "您已领取过该优惠券");
            // A share coupon claimed after the share (is_share=1) is worth after_share_money; claimed directly, money.
            claimed.put(u + ":" + c.coupon_id, ("2".equals(c.is_share) && "1".equals(param(p, "is_share")) ? "S" : "C") + (1000 + seq++));
            return new Msg("领取成功");
        });
        for (String k : new String[]{"Goods", "Store"}) {
            String id = k.equals("Goods") ? "goods_id" : "store_id", tag = k.equals("Goods") ? ":g" : ":s";
            main.put("/user/add" + k + "Collect", p -> {
                if (k.equals("Goods")) goods(p);
                else if (!stores.containsKey(param(p, id))) throw new Fail(404, "店铺不存在");
                faved.add(need(p) + tag + param(p, id));
                return new Msg("收藏成功");
            });
            main.put("/user/cancel" + k + "Collect", p -> {
                faved.remove(need(p) + tag + param(p, id));
                return new Msg("已取消收藏");
            });
        }
    }

    void accountRoutes() {
        main.put("/common/sendCode", p -> {
            String mobile = param(p, "mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return new Msg("验证码已发送");
        });
        main.put("/login/login", p -> {
            String mobile = param(p, "mobile");
            if (!"1".equals(param(p, "type"))) throw new Fail(400, "暂不支持该登录方式");
            if (param(p, "sms_code").isEmpty() || !param(p, "sms_code").equals(smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
            smsCodes.remove(mobile);
            User u = null;
            for (User x : seed.users) if (x.mobile.equals(mobile)) u = x;
            if (u == null) u = newUser(mobile);
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, u.user_id);
            return map("token", token, "user_md5", Base64.getEncoder().encodeToString(String.valueOf(u.user_id).getBytes(StandardCharsets.UTF_8)),
                    "nickname", u.nickname, "head_pic", img(u.head_pic));
        });
        main.put("/user/logout", p -> {
            need(p);
            sessions.remove(param(p, "token"));
            return new Msg("已退出登录");
        });
        main.put("/common/getRegion", p -> seed.areas);
        main.put("/user/getAddressList", p -> {
            int u = need(p);
            List<Addr> list = new ArrayList<>();
            for (Addr a : addresses) if (a.user == u) list.add(a);
            return map("list", list);
        });
        main.put("/user/handleAddress", p -> {
            int u = need(p);
            Addr a = "2".equals(param(p, "type")) ? addr(u, param(p, "address_id")) : new Addr();
            for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"})
                if (param(p, k).isEmpty()) throw new Fail(400, "请填写完整的收货信息");
            a.consignee = param(p, "consignee");
            a.mobile = param(p, "mobile");
            a.province = param(p, "province");
            a.city = param(p, "city");
            a.district = param(p, "district");
            a.address = param(p, "address");
            a.address_base = param(p, "address_base").isEmpty() ? regionName(a.province) + regionName(a.city) + regionName(a.district) : param(p, "address_base");
            if (a.address_id == null) {
                a.user = u;
                a.address_id = String.valueOf(seq++);
                a.is_default = "0";
                addresses.add(a);
            }
            boolean first = true;
            for (Addr x : addresses) if (x.user == u && x != a && "1".equals(x.is_default)) first = false;
            if ("1".equals(param(p, "is_default")) || first) setDefault(a);
            return new Msg("保存成功");
        });
        main.put("/user/delAddress", p -> {
            Addr a = addr(need(p), param(p, "address_id"));
            addresses.remove(a);
            if ("1".equals(a.is_default)) for (Addr x : addresses) if (x.user == a.user) { setDefault(x); break; }
            return new Msg("删除成功");
        });
        main.put("/user/handleAddressDefault", p -> {
            setDefault(addr(need(p), param(p, "address_id")));
            return new Msg("设置成功");
        });
    }

    void orderRoutes() {
        main.put("/buy/getBuyInfo", p -> {
            int u = need(p);
            Goods g = goods(p);
            String key = sku(g, param(p, "spec_key"));
            Store st = stores.get(g.store_id);
            Addr def = null;
            for (Addr a : addresses) if (a.user == u && "1".equals(a.is_default)) def = a;
            return map("goods_info", map("goods_id", g.goods_id, "original", img("goods" + g.goods_id), "goods_name", g.goods_name,
                            "goods_price", map("key", key, "key_name", keyName(g, key), "price", g.shop_price, "prom_price", g.prom_price)),
                    "merchant_info", map("store_id", st.store_id, "store_logo", img(st.store_logo), "store_name", st.store_name),
                    "default_address_info", def == null ? map() : def, "pay_list", payList());
        });
        main.put("/buy/getOrderCoupon", p -> {
            int u = need(p);
            Goods g = goods(p);
            List<Object> merchant = new ArrayList<>(), platform = new ArrayList<>();
            for (Coupon c : seed.coupons) {
                String code = claimed.get(u + ":" + c.coupon_id);
                if (code == null || usedCoupons.contains(code) || !(c.store_id.equals("0") || c.store_id.equals(g.store_id))) continue;
                Map<String, Object> cm = coupon(c, u);
                cm.put("coupon_code", code);
                if (code.startsWith("S")) cm.put("money", c.after_share_money);
                (c.store_id.equals("0") ? platform : merchant).add(cm);
            }
            return map("merchant", merchant, "platform", platform);
        });
        main.put("/buy/submit", p -> {
            int u = need(p);
            Goods g = goods(p);
            Order o = new Order();
            o.spec_key = sku(g, param(p, "spec_key"));
            o.num = Math.max(1, parseInt(param(p, "goods_number")));
            if (g.skus.get(o.spec_key) < o.num) throw new Fail(400, "库存不足");
            o.addr = addr(u, param(p, "address_id"));
            o.user = u;
            o.goods_id = g.goods_id;
            o.spec_key_name = keyName(g, o.spec_key);
            o.order_class = "2".equals(param(p, "order_class")) ? "2" : "1";
            o.is_group = param(p, "is_group").isEmpty() ? "0" : param(p, "is_group");
            o.pay_code = param(p, "pay_code");
            double amount = Double.parseDouble("2".equals(o.order_class) ? g.prom_price : g.shop_price) * o.num;
            // The store coupon first, then the platform coupon on what is left, as the app picks them.
            for (String k : new String[]{"m_coupon_code", "p_coupon_code"}) {
                String code = param(p, k);
                if (code.isEmpty()) continue;
                Coupon c = null;
                for (Map.Entry<String, String> e : claimed.entrySet())
                    if (e.getValue().equals(code) && e.getKey().startsWith(u + ":")) c = coupon(e.getKey().substring(e.getKey().indexOf(':') + 1));
                if (c == null || usedCoupons.contains(code) || amount < Double.parseDouble(c.condition_money)) throw new Fail(400, "优惠券不可用");
                amount -= Double.parseDouble(code.startsWith("S") ? c.after_share_money : c.money);
                o.coupons += code + ",";
            }
            o.amount = Math.max(0.01, amount);
            if ("1".equals(o.is_group)) {
                Group gr = new Group();
                gr.group_id = String.valueOf(100 + seq++);
                gr.goods_id = g.goods_id;
                gr.status = "0";
                groups.put(gr.group_id, gr);
                o.group_id = gr.group_id;
            } else if ("2".equals(o.is_group)) {
                Group gr = groups.get(param(p, "group_id"));
                if (gr == null || !"1".equals(gr.status) || !gr.goods_id.equals(g.goods_id)) throw new Fail(400, "该团已结束");
                if (gr.members.contains(u)) throw new Fail(400, "您已在该团中");
                o.group_id = gr.group_id;
            }
            for (String code : o.coupons.split(",")) if (!code.isEmpty()) usedCoupons.add(code);
            o.order_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + seq++);
            o.add_time = now();
            orders.put(o.order_sn, o);
            return map("order_sn", o.order_sn, "group_id", o.group_id, "pay_code", payParams(o));
        });
        main.put("/user/getPay", p -> {
            Order o = order(p, "pay");
            if (!param(p, "pay_code").isEmpty()) o.pay_code = param(p, "pay_code");
            return payParams(o);
        });
        main.put("/user/getOrderList", p -> {
            int u = need(p);
            String want = typeStatus(param(p, "type"));
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) if (o.user == u && (want == null || want.contains("," + o.status + ","))) list.add(0, o);
            int page = page(p), pages = (list.size() + PAGE - 1) / PAGE;
            List<Object> out = new ArrayList<>();
            for (Order o : list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE))) out.add(orderItem(o));
            return map("list", out, "page_total", pages);
        });
        main.put("/user/getOrderDetail", p -> {
            Order o = order(p, null);
            Goods g = goods.get(o.goods_id);
            Store st = stores.get(g.store_id);
            Map<String, Object> r = orderItem(o);
            r.putAll(map("pay_list", payList(), "store_id", st.store_id, "store_mobile", st.mobile, "cat_id", g.cat_id,
                    "tips", map("time", "pay".equals(o.status) ? o.add_time + 1800 : 0, "title", "pay".equals(o.status) ? "剩余支付时间" : r.get("status_info")),
                    "shipping_info", map("consignee", o.addr.consignee, "mobile", o.addr.mobile, "address", o.addr.address_base + o.addr.address),
                    "pay_name", "alipayapp".equals(o.pay_code) ? "支付宝" : "微信支付", "add_time", date(o.add_time),
                    "delivery_time", o.ship_time > 0 ? date(o.ship_time) : "", "logistics_name", o.ship_time > 0 ? "顺丰速运" : "",
                    "logistics_sn", o.ship_time > 0 ? "SF" + o.order_sn : "", "group_id", o.group_id));
            if (Arrays.asList("ship", "receive", "share").contains(o.status))
                r.put("detail_order_service_button", map("type", 1, "title", "申请退款"));
            Group gr = groups.get(o.group_id);
            if (gr != null) {
                List<Object> faces = new ArrayList<>();
                for (int id : gr.members) faces.add(map("photo", img(user(id).head_pic)));
                int need = Math.max(0, parseInt(g.prom) - gr.members.size());
                r.put("group", map("group_status", gr.status, "need_num", String.valueOf(need), "list", faces,
                        "button_title", "1".equals(gr.status) ? "邀请好友参团" : "查看团详情", "url", origin + "/share/group/" + gr.group_id));
            }
            return r;
        });
        main.put("/user/cancelOrder", p -> {
            cancel(order(p, "pay"));
            return new Msg("订单已取消");
        });
        main.put("/user/confirmGoods", p -> {
            order(p, "receive").status = "comment";
            return new Msg("已确认收货");
        });
        main.put("/user/extendCollectGoods", p -> {
            Order o = order(p, "receive");
            if (o.extended) throw new Fail(400, "每个订单只能延长一次");
            o.extended = true;
            return new Msg("已延长收货时间");
        });
        main.put("/user/remindGoods", p -> {
            Order o = order(p, "ship");
            o.reminded = true;
            return new Msg("已提醒商家发货");
        });
        main.put("/user/getExpressInfo", p -> {
            Order o = order(p, null);
            if (o.ship_time == 0) throw new Fail(404, "暂无物流信息");
            Goods g = goods.get(o.goods_id);
            List<Object> traces = new ArrayList<>();
            if (!"receive".equals(o.status) && !"ship".equals(o.status)) traces.add(map("time", date(o.ship_time + 86400), "context", "已签收"));
            traces.add(map("time", date(o.ship_time + 3600), "context", "快件已到达转运中心"));
            traces.add(map("time", date(o.ship_time), "context", "商家已发货，顺丰速运已揽件"));
            return map("order_info", map("list_img", img("goods" + g.goods_id), "goods_name", g.goods_name, "order_amount", money(o.amount),
                    "address", o.addr.address_base + o.addr.address, "logistics_name", "顺丰速运", "logistics_mobile", "95338",
                    "logistics_order_sn", "SF" + o.order_sn, "logistics_status", traces.size() > 2 ? "已签收" : "运输中"), "express", traces);
        });
        HomeRoutes.install(this);
        GoodsRoutes.install(this);
        OrderRoutes.install(this);
        RefundRoutes.install(this);
        UserRoutes.install(this);
        PageRoutes.install(this);
        MarketRoutes.install(this);
        OldRoutes.install(this);
        V1Routes.install(this);
        V1MyRoutes.install(this);
        V1ShopRoutes.install(this);
        V1DetailRoutes.install(this);
    }

    /** What the SMS gateway would deliver to the phone: the last code sent to mobile (tests read it). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Puts up the home page's popup ad for a goods, or takes it down with "" (tests call this). */
    public synchronized void setHomePopup(String goodsId) {
        seed.startup.addProperty("popup_goods_id", goodsId);
    }

    /** What the payment provider would tell the backend: the order is paid (tests call this). */
    public synchronized void markPaid(String orderSn) {
        if (MarketRoutes.markPaid(this, orderSn)) return;
        Order o = orders.get(orderSn);
        if (o == null || !"pay".equals(o.status)) throw new IllegalStateException("订单不是待付款");
        pay(o);
    }

    /** What the seller would do: the paid order is shipped (tests call this). */
    public synchronized void markShipped(String orderSn) {
        if (MarketRoutes.markShipped(this, orderSn)) return;
        Order o = orders.get(orderSn);
        if (o == null || !"ship".equals(o.status)) throw new IllegalStateException("订单不是待发货");
        o.status = "receive";
        o.ship_time = now();
    }

    /** Changes the splash state: launcher icon alias (0 = none), the goods the ad shows ("" = no ad), countdown. */
    public synchronized void setStartUp(int iconType, String adGoodsId, int second) {
        seed.startup.addProperty("icon_type", iconType);
        seed.startup.addProperty("ad_goods_id", adGoodsId);
        seed.startup.addProperty("second", second);
    }

    /** Publishes an app version: its code, its name (an app sending this name gets no update) and force ("1" = forced). */
    public synchronized void setVersion(String version, String versionName, String force) {
        seed.version.addProperty("version", version);
        seed.version.addProperty("version_name", versionName);
        seed.version.addProperty("force", force);
    }

    /** Marks an order paid: stock and sales move, groups open, fill or wait. */
    void pay(Order o) {
        Goods g = goods.get(o.goods_id);
        g.skus.put(o.spec_key, g.skus.get(o.spec_key) - o.num);
        g.sales += o.num;
        o.pay_time = now();
        o.status = "ship";
        Group gr = groups.get(o.group_id);
        if (gr == null) return;
        if ("0".equals(gr.status)) {
            gr.status = "1";
            gr.end_time = now() + 24 * 3600;
        }
        gr.members.add(o.user);
        gr.joined.add(now());
        if (gr.members.size() >= parseInt(g.prom)) gr.status = "2";
        for (Order x : orders.values())
            if (gr.group_id.equals(x.group_id) && ("ship".equals(x.status) || "share".equals(x.status)))
                x.status = "2".equals(gr.status) ? "ship" : "share";
    }

    /** Unpaid orders cancel after 30 minutes; groups whose time ran out fail, with their waiting orders. */
    void tick() {
        for (Order o : orders.values()) if ("pay".equals(o.status) && o.add_time + 1800 < now()) cancel(o);
        for (Group gr : groups.values())
            if ("1".equals(gr.status) && gr.end_time < now()) {
                gr.status = "3";
                for (Order o : orders.values()) if (gr.group_id.equals(o.group_id) && "share".equals(o.status)) o.status = "failed";
            }
    }

    void cancel(Order o) {
        o.status = "cancel";
        for (String code : o.coupons.split(",")) usedCoupons.remove(code);
        Group gr = groups.get(o.group_id);
        if (gr != null && "0".equals(gr.status)) groups.remove(gr.group_id);
    }

    Map<String, Object> orderItem(Order o) {
        Goods g = goods.get(o.goods_id);
        Store st = stores.get(g.store_id);
        String s = o.status;
        Map<String, Object> b = map("is_pay_order", flag(s.equals("pay")), "is_cancel_order", flag(s.equals("pay")),
                "is_remind_goods", flag(s.equals("ship") && !o.reminded), "is_shipping_info", flag(s.equals("receive") || s.equals("comment")),
                "is_confirm_goods", flag(s.equals("receive")), "is_extend_goods", flag(s.equals("receive") && !o.extended),
                "is_comment", flag(s.equals("comment")), "is_append_comment", flag(s.equals("done") && !o.appended),
                "is_refund_amount", 0, "is_refund_goods", 0);
        return map("order_sn", o.order_sn, "goods_id", g.goods_id, "goods_name", g.goods_name, "list_img", img("goods" + g.goods_id),
                "goods_num", String.valueOf(o.num), "order_amount", money(o.amount), "shipping_price", "0.00", "spec_key_name", o.spec_key_name,
                "status_info", statusName(s), "store_name", st.store_name, "store_logo", img(st.store_logo), "button", b);
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    static String statusName(String s) {
        String[] k = {"pay", "share", "ship", "receive", "comment", "done", "cancel", "failed", "service", "refunded"};
        String[] v = {"待付款", "待分享", "待发货", "待收货", "待评价", "已完成", "已取消", "拼团失败", "售后中", "已退款"};
        return v[Arrays.asList(k).indexOf(s)];
    }

    /** Order list tab type -> statuses (null = all). */
    static String typeStatus(String type) {
        switch (type) {
            case "3": return ",pay,";
            case "6": return ",share,";
            case "1": return ",ship,";
            case "2": return ",receive,";
            case "7": return ",comment,";
            case "4": return ",done,";
            case "5": return ",service,refunded,";
            default: return null;
        }
    }

    Map<String, Object> payParams(Order o) {
        return map("appid", "", "partnerid", "", "prepayid", o.order_sn, "noncestr", Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(now()), "sign", "", "alipay_text", "");
    }

    static List<Object> payList() {
        return Arrays.asList((Object) map("pay_code", "weixin_app"), map("pay_code", "alipayapp"));
    }

    Order order(Map<String, String> p, String status) {
        Order o = orders.get(param(p, "order_sn"));
        if (o == null || o.user != need(p)) throw new Fail(404, "订单不存在");
        if (status != null && !status.equals(o.status)) throw new Fail(400, "订单状态已变化，请刷新");
        return o;
    }

    // ---- goods queries ----

    List<Goods> search(Map<String, String> p) {
        List<Goods> out = new ArrayList<>();
        String cat = param(p, "cate_id"), spec = param(p, "is_special"), ht = param(p, "haitao_cate_id") + param(p, "countries_type"),
                store = param(p, "store_id"), name = param(p, "goods_name").trim().toLowerCase();
        for (Goods g : goods.values()) {
            if (!cat.isEmpty() && !cat.equals(g.cat_id) && !cat.equals(parentCat.get(g.cat_id))) continue;
            if (!spec.isEmpty() && !spec.equals(g.is_special)) continue;
            if (!ht.isEmpty() && !ht.equals(g.haitao_cat)) continue;
            String ex = param(p, "exclusive_cat");
            if (!ex.isEmpty() && !("4".equals(g.is_special) && ex.equals(parentCat.get(g.cat_id)))) continue;
            if (!store.isEmpty() && !store.equals(g.store_id)) continue;
            if (!name.isEmpty() && !g.goods_name.toLowerCase().contains(name)) continue;
            out.add(g);
        }
        if ("1".equals(param(p, "is_hot"))) out.sort(Comparator.comparing((Goods g) -> !"1".equals(g.is_hot)));
        else if (!param(p, "is_desc_sales").isEmpty())
            out.sort(Comparator.comparingInt((Goods g) -> "2".equals(param(p, "is_desc_sales")) ? -g.sales : g.sales));
        else if (!param(p, "is_desc_price").isEmpty())
            out.sort(Comparator.comparingDouble((Goods g) -> ("2".equals(param(p, "is_desc_price")) ? -1 : 1) * Double.parseDouble(g.prom_price)));
        return out;
    }

    Map<String, Object> page(List<Goods> all, Map<String, String> p, int uid) {
        int page = page(p);
        List<Object> list = new ArrayList<>();
        for (Goods g : all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE))) list.add(item(g, uid));
        return map("list", list, "total_page", (all.size() + PAGE - 1) / PAGE, "total", all.size());
    }

    Map<String, Object> item(Goods g, int uid) {
        List<Object> faces = new ArrayList<>();
        for (Group gr : openGroups(g.goods_id)) {
            User u = user(gr.members.get(0));
            faces.add(map("group_id", gr.group_id, "photo", img(u.head_pic), "nicke_name", u.nickname));
        }
        return map("item_type", 0, "goods_id", g.goods_id, "goods_name", g.goods_name, "cat_id", g.cat_id, "store_id", g.store_id,
                "list_img", img("goods" + g.goods_id), "original_img", img("goods" + g.goods_id), "market_price", g.market_price,
                "shop_price", g.shop_price, "prom_price", g.prom_price, "prom", g.prom, "sales", String.valueOf(g.sales),
                "is_special", g.is_special, "is_hot", g.is_hot, "is_on_sale", "1", "is_coupon", 0, "group", faces,
                "label", map("left_up", "1".equals(g.is_hot) ? map("120_120", img("label_hot")) : map(), "left_down", map(), "right_up", map(),
                        "right_down", map(), "middle", map()));
    }

    List<Group> openGroups(String goodsId) {
        List<Group> out = new ArrayList<>();
        for (Group gr : groups.values())
            if ("1".equals(gr.status) && (goodsId == null || goodsId.equals(gr.goods_id))) out.add(gr);
        out.sort(Comparator.comparingLong((Group gr) -> -gr.joined.get(0)));
        return out;
    }

    Map<String, Object> coupon(Coupon c, int uid) {
        String code = claimed.get(uid + ":" + c.coupon_id);
        int n = 0;
        for (String k : claimed.keySet()) if (k.endsWith(":" + c.coupon_id)) n++;
        Store st = stores.get(c.store_id);
        return map("coupon_id", c.coupon_id, "coupon_name", c.coupon_name, "name", c.coupon_name, "money", c.money,
                "condition_money", c.condition_money, "is_share", c.is_share, "after_share_money", c.after_share_money, "desc", c.desc,
                "is_receive", code == null ? 0 : usedCoupons.contains(code) ? 2 : 1, "ratio", Math.min(100, n * 10),
                "receive_time", "领取后" + c.days + "天内有效", "use_end_time", date(now() + c.days * 86400L), "send_end_time", date(now() + c.days * 86400L),
                "store_id", c.store_id, "store_name", st == null ? "平台券" : st.store_name, "store_logo", img(st == null ? "platform" : st.store_logo));
    }

    Coupon coupon(String id) {
        for (Coupon c : seed.coupons) if (c.coupon_id.equals(id)) return c;
        return null;
    }

    Goods goods(Map<String, String> p) {
        Goods g = goods.get(param(p, "goods_id"));
        if (g == null) throw new Fail(404, "商品不存在");
        return g;
    }

    static String itemId(Goods g, int group, int item) {
        return String.valueOf(Integer.parseInt(g.goods_id) * 100 + group * 10 + item);
    }

    /** The sku for a spec_key given in any order of its item ids. */
    static String sku(Goods g, String key) {
        List<String> want = new ArrayList<>(Arrays.asList(key.split("_")));
        Collections.sort(want);
        for (String k : g.skus.keySet()) {
            List<String> have = new ArrayList<>(Arrays.asList(k.split("_")));
            Collections.sort(have);
            if (have.equals(want)) return k;
        }
        throw new Fail(400, "请选择商品规格");
    }

    static String keyName(Goods g, String key) {
        StringBuilder sb = new StringBuilder();
        for (String id : key.split("_")) {
            if (id.isEmpty()) continue;
            int n = Integer.parseInt(id) % 100;
            List<String> grp = g.spec.get(n / 10);
            sb.append(sb.length() > 0 ? " " : "").append(grp.get(0)).append(":").append(grp.get(n % 10));
        }
        return sb.toString();
    }

    int storeSales(Store st) {
        int n = 0;
        for (Goods g : goods.values()) if (g.store_id.equals(st.store_id)) n += g.sales;
        return n;
    }

    List<Object> cats(JsonArray arr) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject c = e.getAsJsonObject();
            out.add(map("id", str(c, "id"), "name", str(c, "name"), "img", img(str(c, "img")), "logo", img(str(c, "img")),
                    "child", c.has("child") ? cats(c.getAsJsonArray("child")) : new ArrayList<>()));
        }
        return out;
    }

    List<String> catNames() {
        List<String> out = new ArrayList<>();
        for (JsonElement c : seed.categories) {
            out.add(str(c, "name"));
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child")) out.add(str(ch, "name"));
        }
        return out;
    }

    // ---- users, addresses, regions ----

    User newUser(String mobile) {
        User u = new User();
        u.user_id = 1001 + seed.users.size();
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(7);
        u.head_pic = "user" + u.user_id;
        seed.users.add(u);
        return u;
    }

    User user(int id) {
        for (User u : seed.users) if (u.user_id == id) return u;
        throw new Fail(404, "用户不存在");
    }

    int uid(Map<String, String> p) {
        Integer u = sessions.get(param(p, "token"));
        return u == null ? 0 : u;
    }

    int need(Map<String, String> p) {
        int u = uid(p);
        if (u == 0) throw new Fail(401, "请先登录");
        return u;
    }

    Addr addr(int u, String id) {
        for (Addr a : addresses) if (a.user == u && a.address_id.equals(id)) return a;
        throw new Fail(400, "请选择收货地址");
    }

    void setDefault(Addr a) {
        for (Addr x : addresses) if (x.user == a.user) x.is_default = x == a ? "1" : "0";
    }

    String regionName(String id) {
        return regionName(seed.areas, id);
    }

    static String regionName(JsonArray arr, String id) {
        if (arr == null) return "";
        for (JsonElement e : arr) {
            if (str(e, "region_id").equals(id)) return str(e, "region_name");
            String r = regionName(e.getAsJsonObject().getAsJsonArray("children"), id);
            if (!r.isEmpty()) return r;
        }
        return "";
    }

    // ---- small helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    String img(String name) {
        return origin + "/img/" + name + ".png";
    }

    static String param(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int page(Map<String, String> p) {
        return Math.max(1, parseInt(param(p, "page")));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String ago(long t) {
        long s = Math.max(0, now() - t);
        return s < 60 ? "刚刚" : s < 3600 ? s / 60 + "分钟前" : s / 3600 + "小时前";
    }
}
