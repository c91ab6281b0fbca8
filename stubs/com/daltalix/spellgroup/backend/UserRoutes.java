// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Handler;
import com.daltalix.spellgroup.backend.BackendServer.Msg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.param;

/** Endpoints for login, my page, settings, collections and footprints, on the shared state of {@link Shop}. */
final class UserRoutes {
    private UserRoutes() {
    }

    /** One goods a user opened; a goods opened again moves to the front with the new time. */
    static class Foot {
        int id, user;
        String goods_id;
        long time;
    }

    static void install(Shop shop) {
        List<Foot> feet = new ArrayList<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        int[] footSeq = {1};

        Handler detail = shop.main.get("/goods/getGoodsDetail");
        shop.main.put("/goods/getGoodsDetail", p -> {
            Object r = detail.handle(p);
            int u = shop.uid(p);
            if (u != 0) {
                feet.removeIf(f -> f.user == u && f.goods_id.equals(param(p, "goods_id")));
                Foot f = new Foot();
                f.id = footSeq[0]++;
                f.user = u;
                f.goods_id = param(p, "goods_id");
                f.time = Shop.now();
                feet.add(0, f);
            }
            return r;
        });
        shop.main.put("/user/getFootprints", p -> {
            int u = shop.need(p), page = Shop.page(p);
            List<Foot> mine = new ArrayList<>();
            for (Foot f : feet) if (f.user == u) mine.add(f);
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Foot f : mine.subList(Math.min(mine.size(), (page - 1) * Shop.PAGE), Math.min(mine.size(), page * Shop.PAGE))) {
                Shop.Goods g = shop.goods.get(f.goods_id);
                days.computeIfAbsent(Shop.date(f.time).substring(0, 10), d -> new ArrayList<>()).add(map("id", String.valueOf(f.id),
                        "goods_id", g.goods_id, "goods_name", g.goods_name, "list_img", shop.img("goods" + g.goods_id), "prom", g.prom,
                        "prom_price", g.prom_price, "sales", String.valueOf(g.sales)));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : days.entrySet()) list.add(map("day", e.getKey(), "items", e.getValue()));
            return map("list", list, "total_page", (mine.size() + Shop.PAGE - 1) / Shop.PAGE);
        });
        shop.main.put("/user/delFootprints", p -> {
            int u = shop.need(p);
            List<String> ids = Arrays.asList(param(p, "ids").split(","));
            if (!feet.removeIf(f -> f.user == u && ids.contains(String.valueOf(f.id)))) throw new Fail(400, "请选择您要删除的商品");
            return new Msg("删除成功");
        });

        shop.main.put("/user/getGoodsCollectList", p -> {
            int u = shop.need(p);
            List<Shop.Goods> list = new ArrayList<>();
            for (String k : shop.faved) if (k.startsWith(u + ":g")) list.add(0, shop.goods.get(k.substring(k.indexOf(":g") + 2)));
            return shop.page(list, p, u);
        });
        shop.main.put("/user/getStoreCollectList", p -> {
            int u = shop.need(p), page = Shop.page(p);
            List<Shop.Store> all = new ArrayList<>();
            for (String k : shop.faved) if (k.startsWith(u + ":s")) all.add(0, shop.stores.get(k.substring(k.indexOf(":s") + 2)));
            List<Object> list = new ArrayList<>();
            for (Shop.Store st : all.subList(Math.min(all.size(), (page - 1) * Shop.PAGE), Math.min(all.size(), page * Shop.PAGE))) {
                List<Object> items = new ArrayList<>();
                for (Shop.Goods g : shop.goods.values()) if (g.store_id.equals(st.store_id)) items.add(shop.item(g, u));
                list.add(map("store_id", st.store_id, "store_name", st.store_name, "store_logo", shop.img(st.store_logo),
                        "virtual_sales", String.valueOf(shop.storeSales(st)), "goods_total", String.valueOf(items.size()), "goods_items", items));
            }
            return map("list", list, "page_total", (all.size() + Shop.PAGE - 1) / Shop.PAGE);
        });

        shop.main.put("/common/feedbackType", p -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < shop.seed.feedback_types.size(); i++) list.add(map("id", String.valueOf(i + 1), "title", shop.seed.feedback_types.get(i)));
            return list;
        });
        shop.main.put("/user/addfeedback", p -> {
            int u = shop.need(p), type = Shop.parseInt(param(p, "type"));
            if (type < 1 || type > shop.seed.feedback_types.size()) throw new Fail(400, "请选择反馈类型");
            if (param(p, "content").trim().isEmpty()) throw new Fail(400, "请填写反馈内容");
            feedback.add(map("user", u, "type", type, "content", param(p, "content").trim(), "time", Shop.now()));
            return new Msg("提交成功");
        });
    }
}
