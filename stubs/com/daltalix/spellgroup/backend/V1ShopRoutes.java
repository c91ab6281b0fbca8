// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Html;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.daltalix.spellgroup.backend.OldRoutes.goodsPage;
import static com.daltalix.spellgroup.backend.OldRoutes.slice;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.param;
import static com.daltalix.spellgroup.backend.Shop.str;

/**
 * Endpoints of the version-1 shop screens (home, categories, areas, search, flash sale, 9.9,
 * ranking, many-people groups, daily sign-in and the points mall) on the shared state of
 * {@link Shop}. Goods lists are {"items", "hasMore"} pages of "page"/"pagesize". The home's columns
 * are seed.json "v1_columns"; a many-people group is an open group of a goods that seed.json
 * "many_people" names, with how many of its members go free. A daily sign-in earns 10 points,
 * which the points mall page (a stand-in for the outside DuiBa mall) shows.
 */
final class V1ShopRoutes {
    private V1ShopRoutes() {
    }

    static void install(Shop shop) {
        JsonObject seed = new Gson().fromJson(new InputStreamReader(
                Shop.class.getResourceAsStream("/com/daltalix/spellgroup/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        // user id + ":" + day of a sign-in; user id -> points
        Set<String> signIns = new HashSet<>();
        Map<Integer, Integer> points = new HashMap<>();

        shop.v1.put("/Index/home", p -> {
            List<Shop.Goods> all = bySales(shop), hot = new ArrayList<>();
            for (Shop.Goods g : all) if ("1".equals(g.is_hot) && hot.size() < 3) hot.add(g);
            all.removeAll(hot);
            List<Object> ads = new ArrayList<>(), cats = new ArrayList<>(), goods1 = new ArrayList<>();
            for (Map<String, String> a : shop.seed.ads) ads.add(map("ad_code", shop.img("ad" + a.get("goods_id")), "ad_link", a.get("goods_id"), "type", "1"));
            for (JsonElement c : seed.getAsJsonArray("v1_columns"))
                cats.add(map("type", str(c, "type"), "cat_name", str(c, "cat_name"), "cat_img", shop.img("v1column" + str(c, "type"))));
            for (Shop.Goods g : hot) goods1.add(OldRoutes.good(shop, g, null));
            return map("ad", ads, "cat", cats, "goods1", goods1, "goods2", goodsPage(shop, all, p, null));
        });
        shop.v1.put("/index/getSignIn", p -> {
            int u = V1Routes.need(p);
            if (!signIns.add(u + ":" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                throw new Fail(400, "今天已经签到过了", "今天已经签到过了，明天再来吧");
            }
            points.merge(u, 10, Integer::sum);
            return new Msg("签到成功，获得10积分");
        });
        shop.v1.put("/user/DuiBa/user_id/", p -> {
            Shop.User u = shop.user(Shop.parseInt(param(p, "path_id")));
            return new Html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>积分商城</title></head><body><h3>积分商城</h3><p>"
                    + u.nickname + " 的积分：" + points.getOrDefault(u.user_id, 0) + "</p></body></html>");
        });

        for (String k : new String[]{"/index/get_seconds_kill_time", "/index/get_Seconds_Kill", "/index/getJIuJIuCategory"}) {
            shop.v1.put(k, shop.old.get(k));
        }
        shop.v1.put("/index/getJiuJiu", p -> {
            List<Object> areas = new ArrayList<>();
            for (JsonElement c : shop.seed.categories) {
                if (!shop.search(Collections.singletonMap("exclusive_cat", str(c, "id"))).isEmpty()) {
                    areas.add(map("id", str(c, "id"), "name", str(c, "name") + "9.9"));
                }
            }
            return map("banner", map("ad_code", shop.img("adjiu")), "banner2", areas,
                    "goods", goodsPage(shop, shop.search(Collections.singletonMap("is_special", "4")), p, null));
        });
        shop.v1.put("/index/getRankingList", p -> goodsPage(shop, bySales(shop), p, null));

        // The category tree: top categories with their children, and the haitao zone with its countries.
        shop.v1.put("/index/getexplore", p -> {
            List<Object> cats = new ArrayList<>();
            for (JsonElement c : shop.seed.categories) cats.add(cat1(shop, c.getAsJsonObject(), str(c, "id"), str(c, "name")));
            return map("cat", cats, "haitao", cat1(shop, shop.seed.haitao, "0", str(shop.seed.haitao, "name") + "专区"));
        });
        shop.v1.put("/goods/getCategory", p -> {
            for (JsonElement c : shop.seed.categories) {
                if (str(c, "id").equals(param(p, "id"))) {
                    List<Object> list = new ArrayList<>();
                    for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child")) list.add(map("id", str(ch, "id"), "name", str(ch, "name")));
                    return map("category", list);
                }
            }
            throw new Fail(404, "分类不存在");
        });
        shop.v1.put("/goods/getCategoryData", p -> goodsPage(shop, shop.search(Collections.singletonMap("cate_id", param(p, "id"))), p, null));
        // type "1": the haitao zone, all of it for id "0", else one country; otherwise a category.
        shop.v1.put("/goods/getMore", p -> {
            boolean haitao = "1".equals(param(p, "type"));
            String key = !haitao ? "cate_id" : "0".equals(param(p, "id")) ? "is_special" : "haitao_cate_id";
            return goodsPage(shop, shop.search(Collections.singletonMap(key, "is_special".equals(key) ? "1" : param(p, "id"))), p, null);
        });
        shop.v1.put("/goods/getCountries", p -> {
            for (JsonElement c : shop.seed.haitao.getAsJsonArray("child")) {
                if (str(c, "id").equals(param(p, "id"))) {
                    return map("countries", map("name", str(c, "name"), "img", shop.img(str(c, "img"))),
                            "goods", goodsPage(shop, shop.search(Collections.singletonMap("haitao_cate_id", param(p, "id"))), p, null));
                }
            }
            throw new Fail(404, "该馆不存在");
        });

        shop.v1.put("/index/getMany_people_spell_group", p -> {
            Map<String, Integer> free = new HashMap<>();
            for (JsonElement e : seed.getAsJsonArray("many_people")) free.put(str(e, "goods_id"), e.getAsJsonObject().get("free").getAsInt());
            List<Object> all = new ArrayList<>();
            for (Shop.Group gr : shop.openGroups(null)) {
                Shop.Goods g = shop.goods.get(gr.goods_id);
                Integer n = free.get(g.goods_id);
                double price = Double.parseDouble(g.prom_price);
                if (n == null || price < number(p, "price_min") || price > number(p, "price_max")
                        || n < number(p, "free_min") || n > number(p, "free_max")) continue;
                all.add(map("order_id", gr.group_id, "goods_id", g.goods_id, "goods_name", g.goods_name, "original", shop.img("goods" + g.goods_id),
                        "goods_num", g.prom, "free", String.valueOf(n), "price", g.prom_price));
            }
            return slice(all, p);
        });
    }

    /** All goods, the best-selling first. */
    private static List<Shop.Goods> bySales(Shop shop) {
        List<Shop.Goods> all = new ArrayList<>(shop.goods.values());
        all.sort(Comparator.comparingInt((Shop.Goods g) -> -g.sales));
        return all;
    }

    /** A top category as bean.Cat1: its children as Cat2, which have no children of their own. */
    private static Map<String, Object> cat1(Shop shop, JsonObject c, String id, String name) {
        List<Object> cat2 = new ArrayList<>();
        for (JsonElement ch : c.getAsJsonArray("child")) cat2.add(map("id", str(ch, "id"), "name", str(ch, "name"), "cat3", new ArrayList<>()));
        return map("id", id, "name", name, "logo", shop.img(c.has("img") ? str(c, "img") : "haitao"), "cat2", cat2);
    }

    private static double number(Map<String, String> p, String k) {
        try {
            return Double.parseDouble(param(p, k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }
}
