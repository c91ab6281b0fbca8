// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

import com.daltalix.spellgroup.backend.BackendServer.Fail;
import com.daltalix.spellgroup.backend.BackendServer.Html;

import java.util.Map;

import static com.daltalix.spellgroup.backend.Shop.param;

/**
 * Endpoints for web pages and messages, on the shared state of {@link Shop}. The pages are plain
 * HTML; in the app's CommonWebViewActivity they call its JS object window.webview as real pages do
 * (getAppUserInfo, showGoodsDetails, showAppLoginView, getHome), elsewhere they show links only.
 */
final class PageRoutes {
    private PageRoutes() {
    }

    static void install(Shop shop) {
        shop.main.put("/page/help", p -> page("帮助中心", "<p id='hello'></p>"
                + "<p>下单后可在“我的订单”查看进度；拼团未成功将自动退款。</p><p>客服电话：400-000-0000</p>"
                + "<script>var u = window.webview ? JSON.parse(webview.getAppUserInfo()) : {name: ''};"
                + "if (u.name) document.getElementById('hello').innerText = '您好，' + u.name;"
                + "else if (window.webview) webview.showAppLoginView();</script>"));
        shop.main.put("/page/problem", p -> page("常见问题", "<h3>拼团失败怎么办？</h3><p>人数未满时到期自动退款。</p>"
                + "<h3>如何修改收货地址？</h3><p>在“我的-收货地址”中修改。</p>"
                + "<a href='#' onclick='webview.getHome()'>返回首页</a>"));
        shop.main.put("/login/protocol", p -> page("用户协议", "<p>欢迎使用本应用。注册即表示您同意遵守平台规则，"
                + "平台依法保护您的个人信息。</p>"));
        // The coupon centre lists the coupons that can be claimed now.
        shop.main.put("/page/couponCenter", p -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (Shop.Coupon c : shop.seed.coupons) {
                b.append("<li>").append(esc(c.coupon_name)).append(" ¥").append(c.money)
                        .append(" 满").append(c.condition_money).append("可用</li>");
            }
            return page("领券中心", b.append("</ul>").toString());
        });
        // My coupons: the page asks the app for the token and reloads itself with it.
        shop.main.put("/page/myCoupon", p -> {
            int uid = shop.uid(p);
            StringBuilder b = new StringBuilder("<ul>");
            for (Map.Entry<String, String> e : shop.claimed.entrySet()) {
                Shop.Coupon c = shop.coupon(e.getKey().substring(e.getKey().indexOf(':') + 1));
                if (uid != 0 && e.getKey().startsWith(uid + ":") && c != null) {
                    b.append("<li>").append(esc(c.coupon_name)).append(" ¥").append(c.money)
                            .append(shop.usedCoupons.contains(e.getValue()) ? " 已使用" : " 未使用").append("</li>");
                }
            }
            return page("我的优惠券", uid == 0 ? "<p>请登录后查看</p><script>if (window.webview) "
                    + "location.search = '?token=' + JSON.parse(webview.getAppUserInfo()).token;</script>"
                    : b.append("</ul>").toString());
        });
        // Pages of goods and groups that ads, the home popup and orders open.
        shop.main.put("/share/goods/", p -> {
            Shop.Goods g = shop.goods.get(param(p, "path_id"));
            if (g == null) throw new Fail(404, "商品不存在");
            return goodsPage(g.goods_name, g, "¥" + g.prom_price + " " + g.prom + "人团");
        });
        shop.main.put("/share/group/", p -> {
            Shop.Group gr = shop.groups.get(param(p, "path_id"));
            if (gr == null) throw new Fail(404, "拼团不存在");
            Shop.Goods g = shop.goods.get(gr.goods_id);
            int left = Shop.parseInt(g.prom) - gr.members.size();
            return goodsPage("拼团：" + g.goods_name, g, "1".equals(gr.status) ? "还差" + Math.max(0, left) + "人成团" : "拼团已结束");
        });
    }

    private static Html goodsPage(String title, Shop.Goods g, String line) {
        return page(title, "<p>" + esc(line) + "</p><a href='#' onclick=\"window.webview ? webview.showGoodsDetails('"
                + g.goods_id + "') : 0\">查看商品</a>");
    }

    private static Html page(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
