/*
 * Tests the checkout screen GoodsPayDetailsActivity end to end against the test backend. setUp
 * signs in a fresh user and saves an address, open() starts checkout with the extras a goods page
 * would send and waits for the price, and each test taps a pay choice and the submit button, then
 * follows the next started screen. Payment outcomes come from PayTask's test result or from a
 * hand-made response fed to WXPayEntryActivity. The server's view of an order is read with raw
 * form posts and made paid through the shop directly.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.ui.common.CouponActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.order.PayResultActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.Base64Utils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.dialog.CanclePayDialog;
import com.daltalix.spellgroup.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private BackendServer server;
    /**
     * Token of the account signed in by setUp; order() uses it, so order lookups are for that user
     * only.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        token = login("13900000001");
        // One saved address; the screen joins address_base and address, e.g. "广东省 广州市 天河区" +
        // "体育西路1号" gives the text checked in the first test.
        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000001", "province", "2", "city", "21",
                "district", "211", "address", "体育西路1号", "address_base", "广东省 广州市 天河区", "type", "1", "is_default", "0");
    }

    @After
    public void tearDown() {
        // The cancel test sets no pay result and expects the cancelled path, so a result left over
        // from an earlier test would change its outcome.
        PayTask.setResultForTests(null);
        // Otherwise the activities recorded by the page manager during this test would stay listed
        // into the next one.
        ActivityPageManager.getInstance().getAllActivity().clear();
    }

    /** Buy alone, pay with Alipay (the test makes it answer paid and marks the order paid), see the pay result. */
    @Test
    public void buyAloneWithAlipayPaidShowsThePayResult() throws Exception {
        // Buy alone: type "0", goods 5, spec 501, order class "1", and a high limit so the
        // quantity is not capped.
        GoodsPayDetailsActivity pay = open("0", "5", "501", null, "1", "99999");
        assertEquals("张三", text(pay, R.id.tv_consignee));
        assertEquals("广东省 广州市 天河区体育西路1号", text(pay, R.id.tv_address));
        assertEquals("规格:15包", text(pay, R.id.tv_spec_goods_price));
        assertEquals("￥79.00", text(pay, R.id.tv_pay_price));
        // Alipay is chosen first, and the result is set before the submit tap that runs the pay
        // task.
        click(pay, R.id.relative_zfb);
        PayTask.setResultForTests("resultStatus={9000};memo={};result={}");
        click(pay, R.id.tv_open_group);
        Intent next = next(pay, PayResultActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        String sn = next.getStringExtra("order_id");
        // The pay result only drives the app; the server order changes state through markPaid,
        // after which its status text is checked.
        server.getShop().markPaid(sn);
        assertEquals("待发货", order(sn).get("status_info").getAsString());

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        // The status text and button are searched from the window's root view, not from ll_head's
        // own subtree.
        View head = result.findViewById(R.id.ll_head).getRootView();
        assertEquals("购买成功", ((TextView) head.findViewById(R.id.tv_status)).getText().toString());
        head.findViewById(R.id.tv_goods_detail).performClick();
        assertEquals(sn, next(result, OrderDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaidAndOpensItsDetail() throws Exception {
        GoodsPayDetailsActivity pay = open("0", "7", "701", null, "1", "99999");
        // No test result is set here, so the pay task answers with the cancel path: order detail
        // opens, the order stays unpaid and checkout finishes.
        click(pay, R.id.relative_zfb);
        click(pay, R.id.tv_open_group);
        Intent next = next(pay, OrderDetailActivity.class);
        assertEquals("操作已经取消", ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", order(next.getStringExtra("order_id")).get("status_info").getAsString());
        assertTrue(pay.isFinishing());
    }

    /** WeChat is not installed: the order stays unpaid; WXPayEntryActivity routes by the "charge" preferences. */
    @Test
    public void weChatPayStaysUnpaidAndItsResultScreenRoutesByTheChargePreferences() throws Exception {
        GoodsPayDetailsActivity pay = open("0", "7", "701", null, "1", "99999");
        // Without Alipay chosen the submit takes the WeChat route; nothing is started because no
        // WeChat response has come.
        click(pay, R.id.tv_open_group);
        SharedPreferences charge = pay.getSharedPreferences("charge", Context.MODE_PRIVATE);
        // The order number appears in the "charge" preferences once the order is created, so the
        // test polls for it.
        TestBackend.waitUntil("order submitted", () -> charge.getString("order_id", null) != null);
        String sn = charge.getString("order_id", null);
        assertEquals("待付款", order(sn).get("status_info").getAsString());
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(pay.isFinishing());

        // A cancelled response opens that order's detail and finishes the pay screen as well.
        assertEquals(sn, next(wxResult(BaseResp.ErrCode.ERR_USER_CANCEL), OrderDetailActivity.class).getStringExtra("order_id"));
        assertTrue(pay.isFinishing());
        server.getShop().markPaid(sn);
        // Once the server has the order paid, a success response opens the pay result with type 10
        // and the same order number.
        Intent paid = next(wxResult(BaseResp.ErrCode.ERR_OK), PayResultActivity.class);
        assertEquals(sn, paid.getStringExtra("order_id"));
        assertEquals(10, paid.getIntExtra("type", 0));
    }

    /** Opening a group and joining it: each paid order goes to its group's page; the group fills on the server. */
    @Test
    public void groupOrdersOpenThenFillAGroup() throws Exception {
        // Open a group: type "1", spec 502, order class "2", which prices it at ￥59.00.
        GoodsPayDetailsActivity pay = open("1", "5", "502", null, "2", "99999");
        assertEquals("￥59.00", text(pay, R.id.tv_pay_price));
        click(pay, R.id.relative_zfb);
        PayTask.setResultForTests("resultStatus={9000};memo={};result={}");
        click(pay, R.id.tv_open_group);
        // The new group's id comes back as prom_id on the group page intent and is reused below as
        // the group to join.
        String group = next(pay, GroupDetialActivity.class).getStringExtra("prom_id");
        server.getShop().markPaid(lastOrder(token));
        assertEquals("1", post("group/getGroupInfo", "group_id", group).get("group_status").getAsString());

        // login replaces the stored token and user, so the screens from here on act for the second
        // account.
        String other = login("13900000002");
        post("user/handleAddress", "token", other, "consignee", "李四", "mobile", "13900000002", "province", "1", "city", "11",
                "district", "111", "address", "长安街2号", "type", "1", "is_default", "0");
        // Join: type "2" with the group id as prom_id.
        GoodsPayDetailsActivity join = open("2", "5", "502", group, "2", "99999");
        click(join, R.id.relative_zfb);
        click(join, R.id.tv_open_group);
        assertEquals(group, next(join, GroupDetialActivity.class).getStringExtra("prom_id"));
        server.getShop().markPaid(lastOrder(other));
        JsonObject info = post("group/getGroupInfo", "group_id", group);
        assertEquals("2", info.get("group_status").getAsString());
        assertEquals(2, info.getAsJsonArray("list").size());
    }

    /** Quantity within the limit and the coupons chosen by default or in CouponActivity set the total the server charges. */
    @Test
    public void quantityAndCouponsSetTheTotalTheServerCharges() throws Exception {
        // Coupons 1 and 3 are claimed before checkout loads, so both are there when the screen
        // picks its defaults.
        post("user/hanldeUserCoupon", "token", token, "coupon_id", "1", "is_share", "0");
        post("user/hanldeUserCoupon", "token", token, "coupon_id", "3", "is_share", "0");
        GoodsPayDetailsActivity pay = open("0", "5", "501", null, "1", "2");
        // Coupons load after the price, so the test waits until the platform line shows an amount.
        TestBackend.waitUntil("coupons", () -> text(pay, R.id.tv_coupon_pqd).startsWith("-"));
        assertEquals("- 6.0元", text(pay, R.id.tv_coupon_store));
        assertEquals("- 10.0元", text(pay, R.id.tv_coupon_pqd));
        // Worked total: goods 5 spec 501 costs 79.00; less the store coupon of 6 and the platform
        // coupon of 10, that gives 63.
        assertEquals("￥63.00", text(pay, R.id.tv_pay_price));
        click(pay, R.id.iv_increase);
        // Two units: 158 − 6 − 10 = 142; a third tap is refused because the limit passed to open()
        // is "2".
        assertEquals("￥142.00", text(pay, R.id.tv_pay_price));
        click(pay, R.id.iv_increase);
        assertEquals("购买数量不能大于限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(pay, R.id.tv_total_number));

        click(pay, R.id.rl_pqd_coupon);
        Intent pick = next(pay, CouponActivity.class);
        // The picker gets 152, which is 158 after the store coupon only, the amount the platform
        // coupon would apply to.
        assertEquals(152.0, pick.getDoubleExtra("price", 0), 0.001);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        click(coupons, R.id.tv_no_use);
        // The picker's result is handed back by hand, since Robolectric does not deliver results
        // between separately built activities.
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("您有1张优惠券可用", text(pay, R.id.tv_coupon_pqd));
        // Without the platform coupon the total is 158 − 6 = 152, and the line offers the coupon
        // again.
        assertEquals("￥152.00", text(pay, R.id.tv_pay_price));

        click(pay, R.id.relative_zfb);
        click(pay, R.id.tv_open_group);
        JsonObject o = order(next(pay, OrderDetailActivity.class).getStringExtra("order_id"));
        assertEquals("152.00", o.get("order_amount").getAsString());
        assertEquals("2", o.get("goods_num").getAsString());
        // The order used the store coupon, while the unused platform coupon is still on offer.
        JsonObject left = post("buy/getOrderCoupon", "token", token, "goods_id", "5");
        assertEquals(0, left.getAsJsonArray("merchant").size());
        assertEquals(1, left.getAsJsonArray("platform").size());
    }

    @Test
    public void theServerRefusesMoreThanTheStock() throws Exception {
        GoodsPayDetailsActivity pay = open("0", "8", "801", null, "1", "99999");
        // Ten taps from 1 make 11; the limit of 99999 does not stop the screen, so the server
        // decides.
        for (int i = 0; i < 10; i++) click(pay, R.id.iv_increase);
        assertEquals("x11", text(pay, R.id.tv_buy_num));
        click(pay, R.id.relative_zfb);
        click(pay, R.id.tv_open_group);
        // The refusal arrives from the server asynchronously as a toast; no screen opens and no
        // order is stored.
        TestBackend.waitUntil("refused", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals(0, post("user/getOrderList", "token", token, "type", "", "page", "1").getAsJsonArray("list").size());
    }

    /** Leaving checkout asks first (CanclePayDialog): continue stays, give up leaves. */
    @Test
    public void leavingCheckoutAsksFirst() throws Exception {
        GoodsPayDetailsActivity pay = open("0", "5", "501", null, "1", "99999");
        // The back key is consumed, so onKeyDown returns true, and the confirm dialog opens
        // instead of the screen closing.
        assertTrue(pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CanclePayDialog);
        ask.findViewById(R.id.tv_continue).performClick();
        assertFalse(ask.isShowing());
        assertFalse(pay.isFinishing());
        // The toolbar's back button asks the same question.
        click(pay, R.id.iv_left);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_give_up).performClick();
        assertTrue(pay.isFinishing());
    }

    // ---- helpers, also used by CouponTest and AddressTest ----

    static GoodsPayDetailsActivity open(String type, String goodsId, String specKey, String promId, String orderClass, String limit) {
        // num is always "1"; prom_id is null for orders that join no group, and limit_num caps the
        // quantity on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPayDetailsActivity.class)
                .putExtra("type", type).putExtra("goods_id", goodsId).putExtra("num", "1").putExtra("spec_key", specKey)
                .putExtra("prom_id", promId).putExtra("order_class", orderClass).putExtra("limit_num", limit);
        GoodsPayDetailsActivity a = Robolectric.buildActivity(GoodsPayDetailsActivity.class, intent).setup().get();
        // The pay price is filled once the checkout data has loaded, so a leading ￥ shows the
        // screen is ready.
        TestBackend.waitUntil("checkout loaded", () -> text(a, R.id.tv_pay_price).startsWith("￥"));
        return a;
    }

    /** A tap; then the main looper runs, so ButterKnife's one-tap-at-a-time guard lets the next tap in. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestBackend.idle();
    }

    /** The screen the activity started next, checked by class. */
    static Intent next(Activity a, Class<?> cls) {
        // peek waits without consuming; get then removes the intent, so each started screen is
        // checked once.
        TestBackend.waitUntil(cls.getSimpleName() + " started", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** WeChat's pay result as WXPayEntryActivity receives it (the stand-in never sends one; the test does). */
    static WXPayEntryActivity wxResult(int code) {
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // BaseResp is abstract, so an empty anonymous subclass carries just the error code.
        BaseResp resp = new BaseResp() {
        };
        resp.errCode = code;
        // onResp is called directly on the set-up activity, standing in for the call the WeChat
        // SDK makes.
        wx.onResp(resp);
        return wx;
    }

    JsonObject order(String sn) throws Exception {
        return post("user/getOrderDetail", "token", token, "order_sn", sn);
    }

    static String lastOrder(String token) throws Exception {
        // Takes the first order of page 1 across all types (empty type); the group test reads it
        // right after placing an order.
        return post("user/getOrderList", "token", token, "type", "", "page", "1").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("order_sn").getAsString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in as the login screen does: a code from the backend, then the token and user it stores. */
    static String login(String mobile) throws Exception {
        post("common/sendCode", "mobile", mobile);
        // The code is read from the shop's record of sent codes, so no SMS is involved.
        String code = TestBackend.server.getShop().smsCode(mobile);
        JsonObject r = post("login/login", "mobile", mobile, "type", "1", "sms_code", code);
        Context app = RuntimeEnvironment.getApplication();
        String token = r.get("token").getAsString();
        SPUtils.put(app, "token", token);
        SPUtils.put(app, "user_id", r.get("user_md5").getAsString());
        SPUtils.put(app, "user_name", r.get("nickname").getAsString());
        User user = new User();
        user.setName(r.get("nickname").getAsString());
        user.setHead_pic(r.get("head_pic").getAsString());
        // The User's numeric id comes from decoding user_md5 with Base64Utils.
        user.setUser_id(Base64Utils.getUidFromBase64(r.get("user_md5").getAsString()));
        ((MyApplication) app).getMyUserManager().storeUserInfo(user);
        return token;
    }

    /** A form post to the backend stand-in; the reply's result (fails the test on another code). */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds alternating keys and values; only the values are URL-encoded, and an odd count
        // throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2)
            body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(Api.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] chunk = new byte[4096];
            // Reads until read returns -1; the 4096-byte buffer only sets the chunk size.
            for (int n; (n = in.read(chunk)) > 0; ) b.write(chunk, 0, n);
        }
        JsonObject env = new JsonParser().parse(b.toString("UTF-8")).getAsJsonObject();
        // Any code other than 200 fails the test, with the server's msg as the failure message.
        assertEquals(env.get("msg").getAsString(), 200, env.get("code").getAsInt());
        JsonElement result = env.getAsJsonObject("data").get("result");
        // A result that is an array, a primitive or JSON null comes back as an empty object.
        return result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
    }
}
