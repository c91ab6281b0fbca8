// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Msg;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static com.daltalix.spellgroup.backend.Shop.date;
import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.page;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints for orders, logistics and reviews, on the shared state of {@link Shop}. The order
 * endpoints live in Shop; here are the photo upload and the reviews: a review closes an order
 * awaiting comment (status done), one follow-up may be appended, and both show in the goods' list.
 */
final class OrderRoutes {
    /** One review of one order, newest first in Reviews.list. */
    static class Review {
        String order_sn, goods_id, spec, content;
        int user, star;
        boolean hide;
        long time;
        List<String> img;
        List<Object> follow = new ArrayList<>();
    }

    static class Reviews {
        final List<Review> list = new ArrayList<>();
        /** Image URLs this server handed out from the upload endpoint. */
        final Set<String> uploads = new HashSet<>();
    }

    private static final Map<Shop, Reviews> STATE = new WeakHashMap<>();

    private OrderRoutes() {
    }

    static void install(Shop shop) {
        Reviews st = new Reviews();
        STATE.put(shop, st);
        shop.main.put("/Upload/multiple", p -> {
            int n = parseInt(param(p, "files"));
            if (n == 0) throw new Fail(400, "请选择图片");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < n; i++) out.add(shop.img("upload" + shop.seq++));
            st.uploads.addAll(out);
            return out;
        });
        shop.main.put("/user/commentOrder", p -> {
            Shop.Order o = shop.order(p, "comment");
            Review r = new Review();
            for (String k : new String[]{"goods_rank", "deliver_rank", "service_rank"}) {
                int rank = parseInt(param(p, k));
                if (rank < 1 || rank > 5) throw new Fail(400, "请为商品、物流和服务打分");
            }
            r.star = parseInt(param(p, "goods_rank"));
            r.img = images(st, p);
            r.order_sn = o.order_sn;
            r.goods_id = o.goods_id;
            r.spec = o.spec_key_name;
            r.content = param(p, "content").trim();
            r.user = o.user;
            r.hide = "1".equals(param(p, "is_hide_user"));
            r.time = now();
            st.list.add(0, r);
            o.status = "done";
            return new Msg("评价成功");
        });
        shop.main.put("/user/appendCommentOrder", p -> {
            Shop.Order o = shop.order(p, "done");
            if (o.appended) throw new Fail(400, "该订单已追加过评价");
            if (param(p, "content").trim().isEmpty()) throw new Fail(400, "请填写追评内容");
            for (Review r : st.list)
                if (r.order_sn.equals(o.order_sn))
                    r.follow.add(map("op_type", "1", "add_time", date(now()), "content", param(p, "content").trim(),
                            "goods_spec_name", o.spec_key_name, "img", images(st, p)));
            o.appended = true;
            return new Msg("追评成功");
        });
        shop.main.put("/goods/comments", p -> {
            String goodsId = shop.goods(p).goods_id;
            List<Object> all = new ArrayList<>();
            for (Review r : st.list) {
                if (!r.goods_id.equals(goodsId)) continue;
                Shop.User u = shop.user(r.user);
                all.add(map("img", r.img, "goods_spec_name", r.spec, "star", r.star, "add_time", date(r.time), "content", r.content,
                        "user_pic", shop.img(r.hide ? "anonymous" : u.head_pic), "user_nickname", name(r, u), "list", r.follow));
            }
            int page = page(p);
            return map("list", all.subList(Math.min(all.size(), (page - 1) * Shop.PAGE), Math.min(all.size(), page * Shop.PAGE)),
                    "total_page", (all.size() + Shop.PAGE - 1) / Shop.PAGE);
        });
        shop.main.put("/goods/latestComments", p -> {
            String goodsId = shop.goods(p).goods_id;
            List<Object> list = new ArrayList<>();
            for (Review r : st.list) {
                if (!r.goods_id.equals(goodsId) || list.size() == 5) continue;
                Shop.User u = shop.user(r.user);
                list.add(map("desc", name(r, u) + "：" + (r.content.isEmpty() ? r.star + "星评价" : r.content),
                        "head_pic", shop.img(r.hide ? "anonymous" : u.head_pic)));
            }
            return map("list", list);
        });
    }

    /** The goods page's review summary: how many, the newest, and tags counted over the goods' reviews. */
    static Map<String, Object> summary(Shop shop, String goodsId) {
        List<Review> all = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Review r : STATE.get(shop).list) {
            if (!r.goods_id.equals(goodsId)) continue;
            all.add(r);
            if (r.star >= 4) counts.merge("好评", 1, Integer::sum);
            if (!r.img.isEmpty()) counts.merge("有图", 1, Integer::sum);
            if (!r.follow.isEmpty()) counts.merge("追评", 1, Integer::sum);
        }
        List<String> tags = new ArrayList<>();
        counts.forEach((tag, n) -> tags.add(tag + "(" + n + ")"));
        Review r = all.isEmpty() ? null : all.get(0);
        Shop.User u = r == null ? null : shop.user(r.user);
        return map("total", all.size(), "new", r == null ? null : map("content", r.content, "user_nickname", name(r, u),
                "add_time", date(r.time), "user_pic", shop.img(r.hide ? "anonymous" : u.head_pic), "goods_spec_name", r.spec), "tags", tags);
    }

    /** The "img" JSON array of a review: only images uploaded here, at most five. */
    private static List<String> images(Reviews st, Map<String, String> p) {
        if (param(p, "img").isEmpty()) return new ArrayList<>();
        List<String> img;
        try {
            img = Arrays.asList(new Gson().fromJson(param(p, "img"), String[].class));
        } catch (JsonParseException e) {
            throw new Fail(400, "图片格式不正确");
        }
        if (img.size() > 5 || !st.uploads.containsAll(img)) throw new Fail(400, "图片无效，请重新上传");
        return img;
    }

    private static String name(Review r, Shop.User u) {
        return r.hide ? u.nickname.charAt(0) + "***" : u.nickname;
    }
}
