package com.daltalix.spellgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.ui.market.MarketGoodsActivity;
import com.daltalix.spellgroup.ui.market.MarketInfoActivity;
import com.daltalix.spellgroup.ui.market.MarketLoginActivity;
import com.daltalix.spellgroup.ui.market.MarketMenuListActivity;
import com.daltalix.spellgroup.ui.market.MarketOrderActivity;
import com.daltalix.spellgroup.ui.market.MarketOrderDetailActivity;
import com.daltalix.spellgroup.ui.market.MarketOrderListFragment;
import com.daltalix.spellgroup.ui.market.MarketPayDetailsActivity;
import com.daltalix.spellgroup.ui.market.MarketRegisterActivity;
import com.daltalix.spellgroup.ui.market.MyMarketActivity;
import com.daltalix.spellgroup.ui.market.ShipWayActivity;
import com.daltalix.spellgroup.ui.market.ShipWayMarketActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.address.AddressSelector;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.OrderTest.click;
import static com.daltalix.spellgroup.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market (超市采购): sign-up and login, goods, checkout with delivery or pick-up, my market and its orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MarketTest {
    private static final String MOBILE = "13900000009";
    private BackendServer server;
    /**
     * The application context reads and writes the same preferences the market screens use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    /** From the home column "超市": sign up with the area picker; the goods list from the server opens. */
    @Test
    public void homeColumnSignUpOpensTheMarketGoods() throws Exception {
        MainActivity main = StartTest.start();
        MarketLoginActivity login = CategoryTest.open(main, "超市", MarketLoginActivity.class);
        click(login.findViewById(R.id.btn_register_activity));
        MarketRegisterActivity reg = Robolectric.buildActivity(MarketRegisterActivity.class, started(login, MarketRegisterActivity.class)).setup().get();
        type(reg, R.id.et_login_mobile, MOBILE);
        // tv_psw is this form's get-code button; its text starting with (60) shows that the code
        // request came back.
        click(reg.findViewById(R.id.tv_psw));
        TestBackend.waitUntil("code sent", () -> text(reg, R.id.tv_psw).startsWith("(60)"));
        type(reg, R.id.et_psw, "1234");
        type(reg, R.id.et_name, "王店长");
        type(reg, R.id.tv_market_tel, "02088880000");
        type(reg, R.id.tv_address_detail, "体育西路8号");
        // The form checks its fields in turn: without a market name the first refusal names that
        // field, and once the name is typed the missing area is refused next.
        click(reg.findViewById(R.id.btn_login_login_activity));
        assertEquals("请输入超市名称", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.tv_market_name, "好邻居超市");
        click(reg.findViewById(R.id.btn_login_login_activity));
        assertEquals("地区不能为空！", ShadowToast.getTextOfLatestToast());
        pickArea(reg, R.id.tv_address, 1, 0, 0);
        assertEquals("广东省 广州市 天河区", text(reg, R.id.tv_address));
        click(reg.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_psw, code());
        click(reg.findViewById(R.id.btn_login_login_activity));
        // Registration finishes the screen and stores the market name, and the goods list it
        // starts is read from the server.
        TestBackend.waitUntil("registered", reg::isFinishing);
        assertEquals("好邻居超市", SPUtils.get(app, "market_name", ""));
        MarketMenuListActivity list = Robolectric.buildActivity(MarketMenuListActivity.class, started(reg, MarketMenuListActivity.class)).setup().get();
        await(list, "矿泉水550ml整箱");
        assertTrue(StartTest.texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("方便面五连包", "抽纸24包", "24.00")));
    }

    /** A member signs in with the SMS code (agreement first); a stored sign-in skips the login; logout clears it. */
    @Test
    public void loginNeedsAgreementAndTheCodeAndLogoutSignsOut() throws Exception {
        member("2", "21", "211");
        // member stored a sign-in; it is switched off so that the login screen stays open instead
        // of passing straight to the goods.
        SPUtils.put(app, "market_is_login", false);
        MarketLoginActivity login = Robolectric.buildActivity(MarketLoginActivity.class).setup().get();
        type(login, R.id.et_mobile_login_activity, MOBILE);
        click(login.findViewById(R.id.tv_code_login_activity));
        TestBackend.waitUntil("code sent", () -> code() != null);
        type(login, R.id.et_code_login_activity, code());
        click(login.findViewById(R.id.btn_login_login_activity));
        // A right code is not enough: with the agreement unticked, login is refused first.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.l_yhxy));
        assertEquals("用户协议", started(login, WebViewActivity.class).getStringExtra("title"));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("signed in", login::isFinishing);
        started(login, MarketMenuListActivity.class);
        // A successful login stores the sign-in flag and the name from the server, and opens the
        // goods list.
        assertEquals(true, SPUtils.get(app, "market_is_login", false));
        assertEquals("好邻居超市", SPUtils.get(app, "market_name", ""));

        // With the stored sign-in flag set, the login screen finishes at once and goes to the
        // goods list.
        MarketLoginActivity again = Robolectric.buildActivity(MarketLoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        started(again, MarketMenuListActivity.class);

        MyMarketActivity my = Robolectric.buildActivity(MyMarketActivity.class).setup().get();
        assertEquals("好邻居超市", text(my, R.id.tv_nickname));
        click(my.findViewById(R.id.btn_logout));
        // The defaults passed here differ from the expected values, so the checks fail if logout
        // did not write the flag and the empty token.
        assertEquals(false, SPUtils.get(app, "market_is_login", true));
        assertEquals("", SPUtils.get(app, "market_token", "x"));
    }

    /** Goods -> checkout: pick-up needs a point (filtered by area); Alipay stand-in cancels, the detail shows the unpaid order; paying moves it. */
    @Test
    public void checkoutWithPickUpPointMakesAnUnpaidOrderThatPayingMoves() throws Exception {
        member("2", "21", "211");
        MarketMenuListActivity list = Robolectric.buildActivity(MarketMenuListActivity.class).setup().get();
        View row = await(list, "矿泉水550ml整箱");
        while (row.getId() != R.id.rl_goods) row = (View) row.getParent();
        click(row);
        Intent goodsIntent = started(list, MarketGoodsActivity.class);
        assertEquals("201", goodsIntent.getStringExtra("good_id"));
        MarketGoodsActivity goods = Robolectric.buildActivity(MarketGoodsActivity.class, goodsIntent).setup().get();
        await(goods, "5件起拼");
        assertEquals("￥24.00", text(goods, R.id.tv_goods_price));
        click(goods.findViewById(R.id.ll_on_sale));
        Intent payIntent = started(goods, MarketPayDetailsActivity.class);
        // Checkout opens with the goods' minimum quantity, 5, as its starting count.
        assertEquals("5", payIntent.getStringExtra("num"));
        MarketPayDetailsActivity pay = Robolectric.buildActivity(MarketPayDetailsActivity.class, payIntent).setup().get();
        // 5 units at 24.00 make 120.0, which is shown once the buy info arrives.
        TestBackend.waitUntil("buy info", () -> "￥120.0".equals(text(pay, R.id.tv_pay_price)));
        assertEquals("王店长", text(pay, R.id.tv_consignee));
        // Going below the minimum of 5 is refused by a toast; one step up makes 6 × 24.00 = 144.0.
        click(pay.findViewById(R.id.iv_reduce));
        assertEquals("购买数量不能小于最低购买数量", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.iv_increase));
        assertEquals("￥144.0", text(pay, R.id.tv_pay_price));
        // tv_right lists the delivery areas with their freight, so the test can check this list.
        click(pay.findViewById(R.id.tv_right));
        ShipWayActivity areas = Robolectric.buildActivity(ShipWayActivity.class, started(pay, ShipWayActivity.class)).setup().get();
        assertTrue(StartTest.texts(areas.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "广东省广州市天河区（免运费）", "广东省广州市越秀区（运费5.00元）")));

        ListView ways = pay.findViewById(R.id.lv_ship);
        TestBackend.waitUntil("ways shown", () -> ways.getChildCount() == 2);
        assertEquals(java.util.Arrays.asList("送货上门", "到店自提"), StartTest.texts(ways));
        // Row 1 is pick-up; choosing it opens the point picker, and submitting before a point
        // comes back is refused.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        Intent pick = started(pay, ShipWayMarketActivity.class);
        click(pay.findViewById(R.id.tv_open_group));
        assertEquals("请选择自提地址", ShadowToast.getTextOfLatestToast());

        ShipWayMarketActivity points = Robolectric.buildActivity(ShipWayMarketActivity.class, pick).setup().get();
        ListView pl = points.findViewById(R.id.lv_ship_way);
        // Both points show before filtering; the area at positions 2, 0, 1 leaves one point.
        assertEquals(2, pl.getAdapter().getCount());
        pickArea(points, R.id.tv_address, 2, 0, 1);
        assertEquals(1, pl.getAdapter().getCount());
        pl.performItemClick(pl.getAdapter().getView(0, null, pl), 0, 0);
        assertTrue(points.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed to the checkout under the intent that started the picker.
        shadowOf(pay).receiveResult(pick, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        TestBackend.waitUntil("point shown", () -> StartTest.texts(ways).contains("江南大道20号自提点"));

        click(pay.findViewById(R.id.relative_zfb));
        click(pay.findViewById(R.id.tv_open_group));
        // peek leaves the started intent in place, so started() can still take it on the next
        // line.
        TestBackend.waitUntil("order made", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("操作已经取消", ShadowToast.getTextOfLatestToast());
        String sn = started(pay, MarketOrderDetailActivity.class).getStringExtra("order_id");
        MarketOrderDetailActivity detail = detail(sn, "待付款");
        assertEquals("144.00", text(detail, R.id.tv_total_price));
        // The pick-up point's full address stands in place of a delivery address.
        assertEquals("浙江省杭州市滨江区江南大道20号自提点", text(detail, R.id.tv_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_go_pay).getVisibility());

        // This preset makes the next payment end with the success toast awaited below.
        PayTask.setResultForTests("resultStatus={9000};memo={};result={}");
        click(detail.findViewById(R.id.relative_zfb));
        click(detail.findViewById(R.id.tv_go_pay));
        TestBackend.waitUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        server.getShop().markPaid(sn);
        assertEquals(View.GONE, detail(sn, "待确认").findViewById(R.id.tv_go_pay).getVisibility());
    }

    /** An unpaid order with Alipay chosen: leaving the screen and coming back reloads it, and paying still goes by Alipay. */
    @Test
    public void chosenAlipayStaysChosenWhenTheDetailComesBack() throws Exception {
        String token = member("2", "21", "211");
        String sn = order(token, "1");
        ActivityController<MarketOrderDetailActivity> c = Robolectric.buildActivity(MarketOrderDetailActivity.class,
                new Intent(app, MarketOrderDetailActivity.class).putExtra("order_id", sn)).setup();
        MarketOrderDetailActivity detail = c.get();
        TestBackend.waitUntil("unpaid", () -> "待付款".equals(text(detail, R.id.tv_order_status)));
        click(detail.findViewById(R.id.relative_zfb));
        // Pausing and resuming makes the detail reload; the wait lets that reload land before
        // paying, so the test checks that the payment choice survives it.
        c.pause().resume();
        TestBackend.waitForReplies();
        PayTask.setResultForTests("resultStatus={9000};memo={};result={}");
        click(detail.findViewById(R.id.tv_go_pay));
        TestBackend.waitForReplies();
        // The server records the name of the payment method used, which shows the choice survived
        // the reload.
        assertEquals("支付宝", post("market/user/getOrderDetail", "token", token, "order_sn", sn).get("pay_name").getAsString());
        TestBackend.waitUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Checkout rules on the server: delivery only into the delivery areas, with their freight, and at least the minimum quantity. */
    @Test
    public void deliveryOnlyInsideTheAreasAndNotBelowTheMinimum() throws Exception {
        // The member sits in district 311, which the first submission shows lies outside every
        // delivery area.
        String token = member("3", "31", "311");
        MarketPayDetailsActivity pay = Robolectric.buildActivity(MarketPayDetailsActivity.class,
                new Intent(app, MarketPayDetailsActivity.class).putExtra("goods_id", "202").putExtra("num", "10")).setup().get();
        // 10 units of goods 202 come to 125.0, shown before any freight.
        TestBackend.waitUntil("buy info", () -> "￥125.0".equals(text(pay, R.id.tv_pay_price)));
        click(pay.findViewById(R.id.tv_open_group));
        TestBackend.waitUntil("refused", () -> "您的超市不在配送区域内，请选择到店自提".equals(ShadowToast.getTextOfLatestToast()));

        // Moving the market to district 212 puts it inside a delivery area, one with 5.00 freight.
        post("market/user/saveUserInfo", "token", token, "contacts", "王店长", "contacts_info", "02088880000", "chaoshi_name", "好邻居超市",
                "province", "2", "city", "21", "district", "212", "chaoshi_address", "北京路1号");
        assertEquals("5.00", buyInfo(token).getAsJsonObject("default_address_info").get("shipping_free").getAsString());
        JsonObject made = post("market/buy/submit", "token", token, "goods_id", "202", "goods_number", "10", "pay_code", "alipayapp", "shipping_id", "1");
        JsonObject o = post("market/user/getOrderDetail", "token", token, "order_sn", made.get("order_sn").getAsString());
        // 125.00 for the goods plus 5.00 freight gives an order amount of 130.00.
        assertEquals("130.00", o.get("order_amount").getAsString());
        assertEquals("5.00", o.get("shipping_free").getAsString());
        // One unit below the minimum of 10 is refused with code 400; post would fail the test
        // instead of returning that code.
        assertEquals(400, code("market/buy/submit", "token", token, "goods_id", "202", "goods_number", "9", "pay_code", "alipayapp", "shipping_id", "1"));
    }

    /** My market: counters per state; the order list confirms receipt; cancel and remind go with the main sign-in. */
    @Test
    public void myMarketCountsAndOrderActions() throws Exception {
        String token = member("2", "21", "211");
        String unpaid = order(token, "1");
        // pickup is made with shipping 2, for pick-up at point 1, and moved by one markPaid and
        // one markShipped.
        String pickup = order(token, "2");
        server.getShop().markPaid(pickup);
        server.getShop().markShipped(pickup);
        String shipping = order(token, "1");
        server.getShop().markPaid(shipping);
        server.getShop().markShipped(shipping);
        // received gets a second markShipped, one step more than shipping; the list and detail
        // checks below show the status each order ends in.
        String received = order(token, "1");
        server.getShop().markPaid(received);
        server.getShop().markShipped(received);
        server.getShop().markShipped(received);

        MyMarketActivity my = Robolectric.buildActivity(MyMarketActivity.class).setup().get();
        // The pick-up counter showing means the counts have arrived; the other counters are read
        // after it.
        TestBackend.waitUntil("counts", () -> my.findViewById(R.id.tv_ziti_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(my, R.id.tv_order_delvi_num));
        assertEquals("1", text(my, R.id.tv_order_consignee_num));
        assertEquals(View.GONE, my.findViewById(R.id.tv_order_pay_num).getVisibility());

        click(my.findViewById(R.id.rl_shouhuo));
        MarketOrderActivity orders = Robolectric.buildActivity(MarketOrderActivity.class, started(my, MarketOrderActivity.class)).setup().get();
        // Tab 3 holds the orders awaiting receipt, which the row above opened.
        ListView receiving = list(orders, 3);
        TestBackend.waitUntil("to receive", () -> receiving.getAdapter().getCount() == 1);
        // Every tab loads its list again shortly after it opens; the row is acted on once those
        // loads are back (a later one, empty after the confirmation, would empty the row's list
        // before the confirmation's reply comes).
        TestBackend.waitForReplies();
        // The row is built from the adapter, so its button exists even if the list has not laid it
        // out.
        View row = receiving.getAdapter().getView(0, null, receiving);
        click(row.findViewById(R.id.tv_confirm_goods));
        OrderTest.sure();
        TestBackend.waitUntil("confirmed", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", post("market/user/getOrderDetail", "token", token, "order_sn", received).get("status_info").getAsString());

        MarketOrderDetailActivity detail = detail(pickup, "待自提");
        assertTrue(text(detail, R.id.tv_ziti_tip).startsWith("确认订单成功，等待买家自提，自提码"));

        MarketOrderDetailActivity toPay = detail(unpaid, "待付款");
        // Cancelling a market order needs the main app's sign-in too: first it is refused, then
        // CheckoutTest.login signs MOBILE in and the same tap cancels.
        click(toPay.findViewById(R.id.tv_detail));
        OrderTest.sure();
        TestBackend.waitUntil("no main sign-in", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        CheckoutTest.login(MOBILE);
        click(toPay.findViewById(R.id.tv_detail));
        OrderTest.sure();
        TestBackend.waitUntil("cancelled", () -> "已取消".equals(text(toPay, R.id.tv_order_status)));

        MarketOrderDetailActivity ship = detail(shipping, "待发货");
        click(ship.findViewById(R.id.remind));
        TestBackend.waitUntil("reminded", () -> "已提醒商家发货".equals(ShadowToast.getTextOfLatestToast()));
        // The remind button hides once the reminder is sent, so it cannot be sent twice from this
        // screen.
        TestBackend.waitUntil("button gone", () -> ship.findViewById(R.id.remind).getVisibility() == View.GONE);
    }

    /** The order list pages: ten orders, scrolling to the end loads the rest from the market's list. */
    @Test
    public void orderListLoadsMoreMarketOrders() throws Exception {
        String token = member("2", "21", "211");
        // 12 orders make one full page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) order(token, "1");
        MarketOrderActivity orders = Robolectric.buildActivity(MarketOrderActivity.class).setup().get();
        ListView all = list(orders, 0);
        TestBackend.waitUntil("first page", () -> all.getAdapter().getCount() == 10);
        // The tabs load their first pages more than once; the user scrolls to the end once those
        // are back (a later one would end a load-more on its way, so that the next one would add
        // the second page twice). The looper's next frame lays the list out at its end.
        TestBackend.waitForReplies();
        // Selecting the last row scrolls the list to its end, and that starts the load of the next
        // page.
        all.setSelection(all.getAdapter().getCount() - 1);
        TestBackend.waitUntil("second page", () -> all.getAdapter().getCount() == 12);
    }

    /** The shop profile shows what was registered and saves a change; the new name is shown as the market name. */
    @Test
    public void marketInfoShowsAndSavesTheProfile() throws Exception {
        String token = member("2", "21", "211");
        MarketInfoActivity info = Robolectric.buildActivity(MarketInfoActivity.class).setup().get();
        TestBackend.waitUntil("profile", () -> "广东省广州市天河区".equals(text(info, R.id.tv_address)));
        assertEquals("好邻居超市", text(info, R.id.tv_market_name));
        // An empty name is refused before any save.
        type(info, R.id.tv_market_name, "");
        click(info.findViewById(R.id.btn_login_login_activity));
        assertEquals("请输入超市名称", ShadowToast.getTextOfLatestToast());
        type(info, R.id.tv_market_name, "好邻居便利店");
        click(info.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("saved", info::isFinishing);
        // The new name is saved both in the preferences and on the server's profile.
        assertEquals("好邻居便利店", SPUtils.get(app, "market_name", ""));
        assertEquals("好邻居便利店", post("market/user/getUserInfo", "token", token).get("chaoshi_name").getAsString());
    }

    // ---- helpers ----

    /** Registers MOBILE as a market member in this district and stores the market sign-in as the screens do. */
    private String member(String province, String city, String district) throws Exception {
        post("common/sendCode", "mobile", MOBILE);
        JsonObject r = post("market/chaoshi/register", "mobile", MOBILE, "code", code(), "contacts", "王店长", "contacts_info", "02088880000",
                "chaoshi_name", "好邻居超市", "province", province, "city", city, "district", district, "chaoshi_address", "体育西路8号");
        SPUtils.put(app, "market_is_login", true);
        SPUtils.put(app, "market_token", r.get("token").getAsString());
        SPUtils.put(app, "market_name", r.get("nickname").getAsString());
        return r.get("token").getAsString();
    }

    /** A market order of goods 203 (minimum 3), delivered (1) or picked up at point 1 (2). */
    private static String order(String token, String shipping) throws Exception {
        // self_point_id is always sent, also for delivery orders.
        return post("market/buy/submit", "token", token, "goods_id", "203", "goods_number", "3", "pay_code", "alipayapp",
                "shipping_id", shipping, "self_point_id", "1").get("order_sn").getAsString();
    }

    private static JsonObject buyInfo(String token) throws Exception {
        return post("market/buy/getBuyInfo", "token", token, "goods_id", "202", "goods_number", "10");
    }

    private String code() {
        return server.getShop().smsCode(MOBILE);
    }

    private static MarketOrderDetailActivity detail(String sn, String status) {
        MarketOrderDetailActivity d = Robolectric.buildActivity(MarketOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketOrderDetailActivity.class).putExtra("order_id", sn)).setup().get();
        // Builds the detail screen and waits for the given status text, which is also how tests
        // move past the reply.
        TestBackend.waitUntil("detail " + status, () -> status.equals(text(d, R.id.tv_order_status)));
        return d;
    }

    private static ListView list(MarketOrderActivity orders, int tab) {
        // Picks the tab fragment whose type argument equals the tab number; if none has been
        // created yet, an AssertionError follows.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof MarketOrderListFragment && String.valueOf(tab).equals(f.getArguments().getString("type")))
                return (ListView) f.getView().findViewById(R.id.test_list_view);
        throw new AssertionError("no tab " + tab);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the area sheet and picks province, city and district by position. */
    private static void pickArea(Activity a, int id, int... at) throws Exception {
        // The private listArea field is read by reflection; the sheet is opened only once the
        // activity has loaded its area tree, so its lists have rows to pick.
        java.lang.reflect.Field tree = a.getClass().getDeclaredField("listArea");
        tree.setAccessible(true);
        TestBackend.waitUntil("area tree read", () -> {
            try {
                return tree.get(a) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(a.findViewById(id));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AddressSelector selector = sheet.findViewById(R.id.address);
        ListView areas = (ListView) selector.getChildAt(1);
        // Each item click picks one level and moves the selector on to the next; after the last
        // level the sheet must have closed.
        for (int i : at) areas.performItemClick(areas.getAdapter().getView(i, null, areas), i, i);
        assertFalse(sheet.isShowing());
    }

    /** The reply code of a post (the posts above fail on anything but 200). */
    private static int code(String path, String... kv) throws Exception {
        // Like LoginTest.call, but it returns only the code in the reply body, so a refusal such
        // as 400 can be asserted.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.daltalix.spellgroup.api2.Api.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject().get("code").getAsInt();
        }
    }
}
