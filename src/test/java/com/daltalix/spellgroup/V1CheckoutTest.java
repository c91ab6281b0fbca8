/*
 * Exercises the version-1 checkout and order pages against a restarted backend, with user
 * 13800000001 signed in. Data is seeded through `v1()`, which sends requests in the same signed
 * form as the screens. The server's shop object is then told directly that orders are paid or
 * shipped. The static helpers are shared with other tests: `open` and `order` build a screen and
 * wait until its content shows, while `address`, `usable` and `paidOrder` seed or query the
 * server. A chosen coupon or address reaches the checkout because the child screen's result is fed
 * back with receiveResult. The Alipay answer set in a test is cleared in tearDown.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.detail.DetailAddressActivity;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailPayActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.detail.UseCouponActivity;
import com.daltalix.spellgroup.ui.me.LogisticsActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version-1 checkout (ui/detail/DetailPayActivity, with the address list and the
 * coupon choice) and order page (DetailOrderActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class V1CheckoutTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // The seeding calls below use user_id 1001, the account this sign-in is expected to act
        // as.
        V1LoginTest.signIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Clears any PayTask answer a test set, so the next test does not inherit it.
        PayTask.setResultForTests(null);
    }

    /**
     * Buy alone: the default address and the best coupon come filled in; more pieces, another
     * coupon and another address are chosen; Alipay is left (the stand-in's answer) and the
     * order page shows the unpaid order, which is paid there.
     */
    @Test
    public void buyAloneChoosingCouponAndAddressThenPayOnTheOrderPage() throws Exception {
        // Two addresses for user 1001; 张三, added first, is the one the checkout fills in. Coupons
        // 1 and 3 are then claimed.
        address("1001", "张三", "广东省广州市天河区");
        address("1001", "李四", "北京市北京市朝阳区");
        v1("user/getReceiveCoupon", "user_id", "1001", "coupon_id", "1");
        v1("user/getReceiveCoupon", "user_id", "1001", "coupon_id", "3");
        DetailPayActivity pay = open("2", "5", "502", null);
        assertEquals("张三", text(pay, R.id.tv_consignee));
        assertEquals("鲜果零食铺", text(pay, R.id.tv_detail_pay_shop_name));
        assertEquals("￥79.00/件", text(pay, R.id.tv_goods_style));
        // The larger discount is picked on its own: ¥79.00 less 10 gives ¥69.00.
        assertEquals("满59立减10.0元", text(pay, R.id.tv_coupon));
        assertEquals("￥69.00", text(pay, R.id.tv_single_price));
        LoginTest.click(pay.findViewById(R.id.iv_increase_number));
        // The total is recomputed after the tap and polled: 2 × 79 = 158, less 10 = ¥148.00.
        TestBackend.waitUntil("two pieces", () -> "￥148.00".equals(text(pay, R.id.tv_single_price)));

        LoginTest.click(pay.findViewById(R.id.relative_coupon));
        Intent choose = next(pay, UseCouponActivity.class);
        // The coupon screen is told the piece count, so it can judge which coupons apply.
        assertEquals("2", choose.getStringExtra("num"));
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, choose).setup().get();
        ListView list = coupons.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        CategoryTest.clickItem(HomeTest.withText(list, "鲜果零食铺 鲜果零食铺满减"));
        // Robolectric does not deliver activity results, so the coupon screen's result is handed
        // to the checkout by hand.
        shadowOf(pay).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("满50立减6.0元", text(pay, R.id.tv_coupon));
        // With the 满50立减6 coupon instead: 158 − 6 = ¥152.00.
        assertEquals("￥152.00", text(pay, R.id.tv_single_price));

        LoginTest.click(pay.findViewById(R.id.relative_detail_address));
        Intent where = next(pay, DetailAddressActivity.class);
        DetailAddressActivity addresses = Robolectric.buildActivity(DetailAddressActivity.class, where).setup().get();
        ListView rows = addresses.findViewById(R.id.lv_address);
        TestBackend.waitUntil("addresses", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The row text is the area followed by the detail that `address()` gives Beijing
        // addresses.
        CategoryTest.clickItem(HomeTest.withText(rows, "北京市北京市朝阳区长安街1号"));
        shadowOf(pay).receiveResult(where, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(pay, R.id.tv_consignee));

        LoginTest.click(pay.findViewById(R.id.relative_zfb));
        LoginTest.click(pay.findViewById(R.id.btn_pay));
        Intent orderPage = next(pay, DetailOrderActivity.class);
        // With no PayTask answer set, the payment ends in the cancellation toast, yet the order is
        // made and its page opened.
        assertEquals("操作已经取消。", ShadowToast.getTextOfLatestToast());
        DetailOrderActivity order = order(orderPage.getStringExtra("order_id"));
        assertEquals("待支付", text(order, R.id.tv_order_status));
        assertEquals("152.00", text(order, R.id.tv_total_price));
        assertEquals("x2", text(order, R.id.tv_number));
        assertEquals("规格:30包", text(order, R.id.tv_goods_style));
        assertEquals("李四", text(order, R.id.tv_consignee));

        // With this answer set, paying on the order page shows the success toast and closes the
        // page.
        PayTask.setResultForTests("resultStatus={9000};memo={};result={}");
        LoginTest.click(order.findViewById(R.id.relative_zfb));
        LoginTest.click(order.findViewById(R.id.tv_pay));
        TestBackend.waitUntil("paid", () -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.isFinishing());
        // The app's success does not mark the order paid on the server, so the test marks it. The
        // status texts end in a space, as the page shows them.
        server.getShop().markPaid(orderPage.getStringExtra("order_id"));
        assertEquals("待发货 ", text(order(orderPage.getStringExtra("order_id")), R.id.tv_order_status));
    }

    /**
     * The order page of a shipped order: goods to browse, extend once, logistics, confirm receipt;
     * an unpaid order is cancelled and frees its coupon.
     */
    @Test
    public void orderPageActions() throws Exception {
        // A paid solo order of goods 6, then shipped, so the page shows the shipped-order actions.
        String sn = paidOrder(server, "1001", "6", "601", "2", "");
        server.getShop().markShipped(sn);
        DetailOrderActivity order = order(sn);
        assertEquals("卖家已发货 ", text(order, R.id.tv_order_status));
        assertEquals("顺丰速运", text(order, R.id.tv_shipping_name));
        GridView like = order.findViewById(R.id.grid_view);
        assertEquals("每日坚果礼盒30包", text(like.getChildAt(0), R.id.tv_goods_name));
        CategoryTest.clickItem(like.getChildAt(0));
        // The first suggested goods opens the goods page for goods 5.
        assertEquals("5", next(order, DetailPageActivity.class).getStringExtra("goods_id"));
        LoginTest.click(order.findViewById(R.id.tv_delayed));
        TestBackend.waitUntil("extended", () -> "已延长收货时间".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.click(order.findViewById(R.id.tv_delayed));
        // A second extension of the same order is refused by the server.
        TestBackend.waitUntil("once only", () -> "每个订单只能延长一次".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.click(order.findViewById(R.id.tv_logistics));
        assertEquals(sn, next(order, LogisticsActivity.class).getStringExtra("order_id"));
        LoginTest.click(order.findViewById(R.id.tv_confirm));
        TestBackend.waitUntil("received", () -> "交易完成 ".equals(text(order, R.id.tv_order_status)));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());

        // Coupon 3 is claimed again and used on a new order made straight through the API; paying
        // with weixin leaves it unpaid.
        v1("user/getReceiveCoupon", "user_id", "1001", "coupon_id", "3");
        String address = v1("goods/getAddressList", "user_id", "1001").getAsJsonObject().getAsJsonArray("items").get(0)
                .getAsJsonObject().get("address_id").getAsString();
        String unpaid = v1("goods/getBuy", "user_id", "1001", "goods_id", "5", "spec_key", "501", "num", "1", "type", "2",
                "address_id", address, "code", "weixin", "coupon_id", "3").getAsJsonObject().get("order_id").getAsString();
        // While the unpaid order holds coupon 3, no coupon of the user's is usable for goods 5.
        assertEquals(0, usable("5"));
        DetailOrderActivity toCancel = order(unpaid);
        // substring(1) drops the currency sign; the total shows 79.00 less the coupon's 6.00,
        // which is 73.00.
        assertEquals("79.00", text(toCancel, R.id.tv_price).substring(1));
        assertEquals("73.00", text(toCancel, R.id.tv_total_price));
        LoginTest.click(toCancel.findViewById(R.id.tv_cancel));
        TestBackend.waitUntil("cancelled", toCancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling releases the coupon, so it is usable again.
        assertEquals(1, usable("5"));
    }

    /** A group order waiting for people links its group page; seller chat and call take the store along. */
    @Test
    public void groupOrderWaitingAndTheSeller() throws Exception {
        // Type "1" opens a group for goods 2; its status counts the people still missing.
        String sn = paidOrder(server, "1001", "2", "201", "1", "");
        DetailOrderActivity order = order(sn);
        assertEquals("拼团中，差2人 ", text(order, R.id.tv_order_status));
        LoginTest.click(order.findViewById(R.id.tv_detail_prom));
        assertEquals(sn, next(order, DetailPromActivity.class).getStringExtra("order_id"));
        LoginTest.click(order.findViewById(R.id.tv_contact));
        Intent chat = next(order, ChatActivity.class);
        assertEquals("优选服饰旗舰店", ((Store) chat.getSerializableExtra("store")).getStore_name());
        assertEquals("2", chat.getStringExtra("goodsid"));
        LoginTest.click(order.findViewById(R.id.tv_call));
        // Calling first asks for confirmation; the dial Intent is started only after the dialog's
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals("tel:4000000001", dial.getDataString());
    }

    /**
     * No address yet: paying is refused until one is chosen; a group already joined cannot be
     * joined again; WeChat is not installed here; a coupon chosen in a group checkout is taken off
     * the group price.
     */
    @Test
    public void checkoutRulesAndErrors() throws Exception {
        // With no address, the add-address row shows, and paying is refused in the page before any
        // request.
        DetailPayActivity none = open("2", "5", "501", null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.relative_add).getVisibility());
        LoginTest.click(none.findViewById(R.id.btn_pay));
        assertEquals("请编辑您的收货地址", ShadowToast.getTextOfLatestToast());

        address("1001", "张三", "广东省广州市天河区");
        String mine = paidOrder(server, "1001", "7", "701", "1", "");
        // Type "0" joins the user's own group from `mine`, which the server refuses.
        DetailPayActivity again = open("0", "7", "701", mine);
        LoginTest.click(again.findViewById(R.id.btn_pay));
        TestBackend.waitUntil("refused", () -> "您已在该团中".equals(ShadowToast.getTextOfLatestToast()));

        // Without tapping the Alipay row, paying goes to WeChat, which Robolectric reports as not
        // installed.
        DetailPayActivity wx = open("2", "5", "501", null);
        LoginTest.click(wx.findViewById(R.id.btn_pay));
        TestBackend.waitUntil("no WeChat", () -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        v1("user/getReceiveCoupon", "user_id", "1001", "coupon_id", "3");
        DetailPayActivity group = open("1", "5", "501", null);
        assertEquals("￥59.00/件", text(group, R.id.tv_goods_style));
        // The coupon is applied on its own to the group price: 59 − 6 = ¥53.00. Choosing the first
        // coupon by hand leaves the same total.
        assertEquals("￥53.00", text(group, R.id.tv_single_price));
        LoginTest.click(group.findViewById(R.id.relative_coupon));
        Intent choose = next(group, UseCouponActivity.class);
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, choose).setup().get();
        ListView list = coupons.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("coupons", () -> list.getAdapter() != null);
        CategoryTest.clickItem(list.getChildAt(0));
        shadowOf(group).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("￥53.00", text(group, R.id.tv_single_price));
    }

    /** More pieces stop at the spec's stock (10 of 白桃 6个装): a tap past it changes nothing and the order is made for 10. */
    @Test
    public void morePiecesStopAtTheStock() throws Exception {
        address("1001", "张三", "广东省广州市天河区");
        DetailPayActivity pay = open("2", "8", "801", null);
        // Ten taps from one piece would make 11, but the count stops at the stock of 10: 10 × ¥68
        // = ¥680.00.
        for (int i = 0; i < 10; i++) LoginTest.click(pay.findViewById(R.id.iv_increase_number));
        TestBackend.waitForReplies();
        assertEquals("10", text(pay, R.id.tv_total_number));
        assertEquals("￥680.00", text(pay, R.id.tv_single_price));
        LoginTest.click(pay.findViewById(R.id.relative_zfb));
        LoginTest.click(pay.findViewById(R.id.btn_pay));
        assertEquals("x10", text(order(next(pay, DetailOrderActivity.class).getStringExtra("order_id")), R.id.tv_number));
    }

    /** A join whose coupon (its money raised here to ¥58.50) brings ¥59 under ¥1 shows it as the other checkouts do. */
    @Test
    public void aJoinUnderOneYuanShowsItsPrices() throws Exception {
        // The third seeded coupon's money is raised to 58.50 through reflection on the shop's seed
        // data.
        Object storeCoupon = ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server.getShop(), "seed"), "coupons")).get(2);
        ReflectionHelpers.setField(storeCoupon, "money", "58.50");
        v1("user/getReceiveCoupon", "user_id", "1001", "coupon_id", "3");
        // User 1002 opens and pays for a group; user 1001's checkout joins it with type "0".
        DetailPayActivity join = open("0", "5", "501", paidOrder(server, "1002", "5", "501", "1", ""));
        assertEquals("店铺合计：￥59.00（全场包邮）", text(join, R.id.tv_call));
        // 59.00 − 58.50 = ¥0.50.
        assertEquals("￥0.50", text(join, R.id.tv_single_price));
    }

    /** The checkout as the goods page opens it: type "2" alone, "1" opens a group, "0" joins the group of orderId. */
    static DetailPayActivity open(String type, String goodsId, String specKey, String orderId) {
        // `store_id` is empty and the count starts at 1; order_id is only used for joins (type
        // "0") and may be null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPayActivity.class).putExtra("type", type)
                .putExtra("goods_id", goodsId).putExtra("store_id", "").putExtra("spec_key", specKey).putExtra("num", "1")
                .putExtra("prom", "2").putExtra("order_id", orderId);
        DetailPayActivity pay = Robolectric.buildActivity(DetailPayActivity.class, intent).setup().get();
        // The bottom bar becomes visible once the checkout's data is in, so tests never read a
        // half-filled page.
        TestBackend.waitUntil("checkout shown", () -> pay.findViewById(R.id.relative_bottom).getVisibility() == View.VISIBLE);
        return pay;
    }

    static DetailOrderActivity order(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailOrderActivity.class).putExtra("order_id", sn);
        DetailOrderActivity order = Robolectric.buildActivity(DetailOrderActivity.class, intent).setup().get();
        // The content view becomes visible once the order's data has loaded.
        TestBackend.waitUntil("order shown", () -> order.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        return order;
    }

    /** Gives the user an address in the area named (province, city and district in a row). */
    static void address(String userId, String consignee, String area) throws IOException {
        // The detail address depends on the area: 长安街1号 for Beijing, 天河路1号 otherwise. The phone is
        // the same for every address.
        v1("goods/addEidtAddress", "user_id", userId, "type", "2", "consignee", consignee, "mobile", "13800000009",
                "address_base", area, "address", area.startsWith("北京") ? "长安街1号" : "天河路1号");
    }

    /** How many of user 1001's coupons a one-piece order of the goods may use. */
    static int usable(String goodsId) throws IOException {
        return v1("goods/getCoupon", "user_id", "1001", "goods_id", goodsId, "type", "2", "num", "1").getAsJsonObject()
                .getAsJsonArray("items").size();
    }

    /** A version-1 request as the screens send it (HttpUtil's signed form) to the stand-in's /api/ path; the reply's result. */
    static JsonElement v1(String path, String... kv) throws IOException {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        // `getData` builds the signed form the app sends; the reply's JSON envelope is parsed
        // here.
        JsonObject env = new JsonParser().parse(HttpUtil.postMsg(HttpUtil.getData(map), Api.BASE_URL + "api/" + path)).getAsJsonObject();
        // Any code but 200 fails the test, with the server's msg as the failure message; on
        // success only `result` is returned.
        assertEquals(env.get("msg").getAsString(), 200, env.get("code").getAsInt());
        return env.get("result");
    }

    /**
     * An order of the user's, made as the checkout makes it (type "2" alone, "1" opens a group, "0"
     * joins the group ref names) and paid as the provider reports it; its order_sn. The user gets an
     * address first if none.
     */
    static String paidOrder(BackendServer server, String userId, String goodsId, String specKey, String type, String ref) throws IOException {
        // A user with no address is given one first, because the order call needs an address_id.
        if (v1("goods/getAddressList", "user_id", userId).getAsJsonObject().getAsJsonArray("items").size() == 0)
            address(userId, "李四", "广东省广州市天河区");
        String address = v1("goods/getAddressList", "user_id", userId).getAsJsonObject().getAsJsonArray("items").get(0)
                .getAsJsonObject().get("address_id").getAsString();
        String sn = v1("goods/getBuy", "user_id", userId, "goods_id", goodsId, "spec_key", specKey, "num", "1", "type", type,
                "order_id", ref, "address_id", address, "code", "alipay").getAsJsonObject().get("order_id").getAsString();
        // The order is marked paid directly on the shop, in place of the payment provider's
        // report.
        server.getShop().markPaid(sn);
        return sn;
    }
}
