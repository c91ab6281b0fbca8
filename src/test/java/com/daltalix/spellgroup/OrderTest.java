/*
 * Robolectric tests that drive the buyer's order screens against the local test backend: the order
 * list tabs, the order detail, paying again, cancelling, reminding the seller, extending receipt,
 * confirming receipt and contacting the store. Each test gets a new backend and buyer from
 * buyer(), makes an unpaid order through the real checkout screen with buy(), and moves that order
 * on the server side through the shop's markPaid and markShipped. It then checks two things: what
 * the screens show, and the server's own status through status(). The static server and token are
 * reset before every test and read by the static helpers. Taps go through click() so that the work
 * a tap posts has run before the next assertion.
 */
package com.daltalix.spellgroup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.my.order.MyOrderActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.order.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Static so that the static helpers can reach it; buyer() replaces it before every test, so no
     * order or status carries over from one test to the next.
     */
    static BackendServer server;
    /**
     * The buyer's sign-in token; status() uses it to ask the server directly, without going
     * through any screen.
     */
    static String token;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so order numbers and statuses from an earlier test can never show
        // up in a later one.
        buyer();
    }

    /** A fresh backend and a signed-in buyer with an address. */
    static void buyer() throws Exception {
        server = TestBackend.restart();
        token = CheckoutTest.login("13900000001");
        // Posted straight to the server rather than through the address screen; is_default 1 makes
        // it the default address before any order is placed.
        CheckoutTest.post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000001", "province", "2", "city", "21",
                "district", "211", "address", "体育西路1号", "address_base", "广东省 广州市 天河区", "type", "1", "is_default", "1");
    }

    @Test
    public void toPayTabOpensDetailWherePayAgainStaysUnpaidAndCancelCancels() throws Exception {
        // Goods 1 with spec key 101_111 makes the ￥49.00 unpaid order that the detail screen is
        // checked against below.
        String sn = buy("1", "101_111");
        // Index 1 in the intent opens the to-pay tab; list(orders, 1) then finds the fragment
        // whose type argument is "1".
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 1)).setup().get();
        ListView toPay = list(orders, 1);
        // Rows appear only after the list's reply arrives, so the test waits for exactly one child
        // view before reading it.
        TestBackend.waitUntil("to-pay row", () -> toPay.getChildCount() == 1);
        assertTrue(StartTest.texts(toPay.getChildAt(0)).containsAll(Arrays.asList("纯棉印花T恤女", "待付款", "取消订单")));
        toPay.performItemClick(toPay.getChildAt(0), 0, 0);
        // The row tap starts the detail screen. Its intent must carry, as order_id, the same
        // number that checkout returned.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(sn, next.getStringExtra("order_id"));
        // The detail screen is built from the intent the list fired, so this also checks that the
        // list passes along what the detail needs.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TestBackend.waitUntil("detail", () -> "待付款".equals(text(detail, R.id.tv_order_status)));
        // The countdown is checked with a pattern, not a fixed text. The order was just made, so
        // 29 or 30 minutes may remain and the seconds vary; for example 剩余00天00小时29分钟58秒 matches.
        assertTrue(text(detail, R.id.tv_time).matches("剩余00天00小时(29|30)分钟\\d\\d秒"));
        assertEquals("￥49.00", text(detail, R.id.tv_pay_money));
        GridView picks = (GridView) detail.findViewById(R.id.header_gridview);
        // Same-category picks load on their own, and there must be at least four of them so that
        // position 3 exists for the next line.
        TestBackend.waitUntil("same-category picks", () -> picks.getAdapter().getCount() > 3);
        // getView(3, null, picks) inflates a fresh view for position 3, so the item is read even
        // if the grid has not laid it out.
        assertTrue(StartTest.texts(picks.getAdapter().getView(3, null, picks)).contains("高腰牛仔半身裙"));

        // Picks the Alipay row, then tv_go_pay starts payment. The answer here is the 操作已经取消
        // toast, so the order must still be unpaid on the server.
        click(detail.findViewById(R.id.relative_zfb));
        click(detail.findViewById(R.id.tv_go_pay));
        TestBackend.waitUntil("pay answer", () -> "操作已经取消".equals(ShadowToast.getTextOfLatestToast()));
        // Checked on the server, not on the screen, to show that backing out of payment did not
        // mark the order paid.
        assertEquals("待付款", status(sn));

        // On an unpaid order tv_detail asks to cancel; it opens a confirmation dialog, which
        // sure() accepts.
        click(detail.findViewById(R.id.tv_detail));
        sure();
        TestBackend.waitUntil("cancelled", () -> "已取消".equals(text(detail, R.id.tv_order_status)));
        // Once the order is cancelled, the pay button is GONE, not just disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_go_pay).getVisibility());
        assertEquals("已取消", status(sn));
    }

    @Test
    public void paidOrderIsRemindedThenShippedExtendedAndReceived() throws Exception {
        // Goods 2, spec 201. markPaid changes the order only on the shop side, so the detail
        // screen first opens on 待发货.
        String sn = buy("2", "201");
        server.getShop().markPaid(sn);
        // Keeps the controller as well as the activity, so the screen can be paused and resumed
        // later to reload the order.
        ActivityController<OrderDetailActivity> c = detail(sn, "待发货");
        OrderDetailActivity detail = c.get();
        // A successful reminder hides the button and shows a toast; both are checked after the
        // reply.
        click(detail.findViewById(R.id.remind));
        TestBackend.waitUntil("reminded", () -> detail.findViewById(R.id.remind).getVisibility() == View.GONE);
        assertEquals("已提醒商家发货", ShadowToast.getTextOfLatestToast());
        // Before the order is shipped, there is no confirm-receipt button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm_goods).getVisibility());

        server.getShop().markShipped(sn);
        // The shipment was made on the server while the screen stayed open; pausing and resuming
        // is how this test gets the screen to show the new status.
        c.pause().resume();
        TestBackend.waitUntil("shipped", () -> "待收货".equals(text(detail, R.id.tv_order_status)));
        // The logistics trace can fill in after the status, so it gets its own wait.
        TestBackend.waitUntil("trace", () -> "快件已到达转运中心".equals(text(detail, R.id.tv_logistics_detail)));
        // The tracking number is "SF" followed by the order number; for example, order 123 would
        // show SF123.
        assertEquals("SF" + sn, text(detail, R.id.tv_shipping_code));
        click(detail.findViewById(R.id.tv_delayed));
        TestBackend.waitUntil("extended", () -> detail.findViewById(R.id.tv_delayed).getVisibility() == View.GONE);
        assertEquals("已延长收货时间", ShadowToast.getTextOfLatestToast());

        // Confirm-receipt asks first. Once sure() accepts, the order moves to 待评价 and the evaluate
        // button appears.
        click(detail.findViewById(R.id.tv_confirm_goods));
        sure();
        TestBackend.waitUntil("received", () -> "待评价".equals(text(detail, R.id.tv_order_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_evaluate).getVisibility());
    }

    @Test
    public void serverRefusesStaleActionsAndListRowsActOnTheirOrder() throws Exception {
        // The unpaid order is opened on screen and then paid on the server behind its back. The
        // screen still offers cancel, but the server must refuse it.
        String sn = buy("1", "101_111");
        OrderDetailActivity detail = detail(sn, "待付款").get();
        server.getShop().markPaid(sn);
        click(detail.findViewById(R.id.tv_detail));
        sure();
        TestBackend.waitUntil("refused", () -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the paid order in 待发货, not cancelled.
        assertEquals("待发货", status(sn));

        // Once shipped, the order belongs on the to-receive tab, which is index 4.
        server.getShop().markShipped(sn);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 4)).setup().get();
        ListView toReceive = list(orders, 4);
        TestBackend.waitUntil("to-receive row", () -> toReceive.getChildCount() == 1);
        // Every tab loads its list more than once; the row is acted on once those loads are back.
        TestBackend.waitForReplies();
        // The confirm button inside the row acts on that row's order without opening the detail
        // screen.
        click(toReceive.getChildAt(0).findViewById(R.id.tv_confirm_goods));
        sure();
        // The row is looked up again on every check, because the list may rebuild its rows after
        // the reply. The row reads 已完成 while the server's status_info reads 待评价 for the same
        // order.
        TestBackend.waitUntil("row received", () -> StartTest.texts(toReceive.getChildAt(0)).contains("已完成"));
        assertEquals("待评价", status(sn));
    }

    @Test
    public void contactSellerOpensChatAndCallDialsTheStore() throws Exception {
        // Opens the detail of a new unpaid order once its status has loaded.
        OrderDetailActivity detail = detail(buy("1", "101_111"), "待付款").get();
        click(detail.findViewById(R.id.tv_contact));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The store travels to the chat screen as a Serializable extra named store.
        assertEquals("优选服饰旗舰店", ((Store) chat.getSerializableExtra("store")).getStore_name());
        // The call button asks first; only after sure() does the dial intent start.
        click(detail.findViewById(R.id.tv_call));
        sure();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
    }

    /** Buys one piece alone at checkout and backs out of Alipay: the app's new unpaid order. */
    static String buy(String goodsId, String specKey) {
        // Opens the checkout screen for this goods and spec through CheckoutTest's helper, which
        // takes its remaining arguments as given.
        GoodsPayDetailsActivity pay = CheckoutTest.open("0", goodsId, specKey, null, "1", "99999");
        click(pay.findViewById(R.id.relative_zfb));
        // With Alipay chosen, tv_open_group submits the order.
        click(pay.findViewById(R.id.tv_open_group));
        // The submit is asynchronous. peek checks for the started activity without taking it, so
        // the next line can still read that same intent.
        TestBackend.waitUntil("order made", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // The started activity's order_id is the new order's number. The intent is taken off the
        // queue here, so callers start with an empty queue.
        return shadowOf(pay).getNextStartedActivity().getStringExtra("order_id");
    }

    /**
     * Opens the detail of order sn and blocks until its status text equals status, so the test
     * starts from loaded data. The controller is returned so that callers can pause and resume the
     * screen.
     */
    static ActivityController<OrderDetailActivity> detail(String sn, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", sn);
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // The wait's label carries the expected status, for example "detail 待发货".
        TestBackend.waitUntil("detail " + status, () -> status.equals(text(c.get(), R.id.tv_order_status)));
        return c;
    }

    /** The list of the tab at this index. */
    static ListView list(MyOrderActivity orders, int tab) {
        // The tab is matched by the fragment's type argument, which is a string, so the int tab is
        // compared as text. Fragments of other classes are skipped.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof OrderListFragment && String.valueOf(tab).equals(f.getArguments().getString("type")))
                return (ListView) f.getView().findViewById(R.id.test_list_view);
        // Only fragments the manager holds right now are searched, so a tab that has not been
        // created yet fails here.
        throw new AssertionError("no tab " + tab);
    }

    /** Presses the confirm button of the dialog on screen. */
    static void sure() {
        // Takes the most recent dialog Robolectric has seen, so it must be called right after the
        // tap that opens the confirmation.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.sure_tv));
    }

    static String status(String sn) throws Exception {
        // Reads status_info from the server's order detail reply with the shared token, whatever
        // the screens show.
        return CheckoutTest.post("user/getOrderDetail", "token", token, "order_sn", sn).get("status_info").getAsString();
    }

    /** A tap, then what it posted (ButterKnife takes one click per main-loop turn). */
    static void click(View v) {
        v.performClick();
        TestBackend.idle();
    }

    static String text(android.app.Activity a, int id) {
        // The view must be a TextView; any other type fails the cast, and an id missing from the
        // layout fails with a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
