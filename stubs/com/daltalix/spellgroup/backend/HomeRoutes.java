// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.daltalix.spellgroup.backend.Shop.map;
import static com.daltalix.spellgroup.backend.Shop.now;
import static com.daltalix.spellgroup.backend.Shop.page;
import static com.daltalix.spellgroup.backend.Shop.parseInt;
import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints for home feed, theme zones, flash sale and rankings, on the shared state of {@link Shop}.
 * Flash sale: today's slots start at the hours of seed.json "flash_sale" (local time), each with its
 * goods; a slot is on sale from its start to the next slot's start (the last one to midnight).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(Shop shop) {
        shop.old.put("/index/get_seconds_kill_time", p -> {
            List<Object> time = new ArrayList<>();
            long[] starts = starts(shop);
            long now = now();
            for (int i = 0; i < starts.length; i++) {
                long end = i + 1 < starts.length ? starts[i + 1] : today() + 24 * 3600;
                String title = now < starts[i] ? "即将开抢" : now < end ? "抢购中" : "已开抢";
                time.add(map("datetime", new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(starts[i] * 1000)), "title", title));
            }
            return map("time", time);
        });
        shop.old.put("/index/get_Seconds_Kill", p -> {
            long[] starts = starts(shop);
            int slot = -1;
            for (int i = 0; i < starts.length; i++) if (String.valueOf(starts[i]).equals(param(p, "starttime"))) slot = i;
            if (slot < 0) throw new Fail(404, "该场次不存在");
            List<Shop.Goods> all = new ArrayList<>();
            for (JsonElement id : shop.seed.flash_sale.get(slot).getAsJsonObject().getAsJsonArray("goods"))
                all.add(shop.goods.get(id.getAsString()));
            int size = Math.max(1, parseInt(param(p, "pagesize"))), page = page(p);
            List<Object> items = new ArrayList<>();
            for (Shop.Goods g : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
                int stock = 0;
                for (int n : g.skus.values()) stock += n;
                items.add(map("goods_id", g.goods_id, "goods_name", g.goods_name, "market_price", g.market_price,
                        "original", shop.img("goods" + g.goods_id), "prom_price", g.prom_price,
                        "sales", String.valueOf(g.sales), "store_count", String.valueOf(stock)));
            }
            return map("items", items, "hasMore", page * size < all.size());
        });
    }

    /** Today's slot starts, in seconds, in the order of the seed. */
    static long[] starts(Shop shop) {
        long[] out = new long[shop.seed.flash_sale.size()];
        for (int i = 0; i < out.length; i++) {
            JsonObject slot = shop.seed.flash_sale.get(i).getAsJsonObject();
            out[i] = today() + slot.get("hour").getAsInt() * 3600L;
        }
        return out;
    }

    /** Local midnight of today, in seconds. */
    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
