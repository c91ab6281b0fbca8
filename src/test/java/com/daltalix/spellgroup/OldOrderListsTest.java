/*
 * Checks the older order screens of one logged-in user against a restarted backend. Orders are
 * seeded with GroupTest.paidOrder, refund posts, RefundRoutes and markShipped. Each screen is then
 * built with Robolectric and polled until its list shows them. The helpers read texts from the
 * activity's test_list_view (list), reach a tab's fragment view through the ViewPager's adapter
 * (fragmentView), and collect the goods names of one tab (names). names returns an empty list
 * while a fragment has no view, so waitUntil keeps polling instead of failing.
 */
package com.daltalix.spellgroup;

import android.view.View;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.backend.RefundRoutes;
import com.daltalix.spellgroup.ui.my.MoneyGoingActivity;
import com.daltalix.spellgroup.ui.my.MyCrowdFundingActivity;
import com.daltalix.spellgroup.ui.my.MyGroupActivity;
import com.daltalix.spellgroup.ui.my.MyLuckyActivity;
import com.daltalix.spellgroup.ui.my.order.AfterSalesOrRefundActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.LogisticsActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.GroupTest.paidOrder;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user's order lists of the old api: group orders by state, crowd-funding (为我点赞),
 * free orders, after-sales, and an order's logistics.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrderListsTest {
    private BackendServer server;
    /**
     * The session token of the user logged in by setUp, used to seed and query that user's orders.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // Every test runs as the same freshly logged-in user of a fresh backend, so the lists
        // start empty.
        token = CheckoutTest.login("13900000001");
    }

    /** One group opened and waiting, one joined that it filled: each tab lists its own. */
    @Test
    public void groupOrdersAreListedByTheStateOfTheirGroup() throws Exception {
        // paidOrder's result is kept as the group id that the detail page must receive later.
        String opened = paidOrder(server, token, "11", "1101_1111", 1, "1", "");
        // Joins group "1" on goods 1, which fills it, so this order lands on a different tab from
        // the opened one.
        paidOrder(server, token, "1", "101_111", 1, "2", "1");
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        // Fragments load on their own, so all three counts are polled together: tab 0 has both
        // orders and tabs 1 and 2 have one each.
        TestBackend.waitUntil("tabs", () -> names(groups, 0).size() == 2 && names(groups, 1).size() == 1 && names(groups, 2).size() == 1);
        assertEquals(Arrays.asList("全棉四件套"), names(groups, 1));
        assertEquals(Arrays.asList("纯棉印花T恤女"), names(groups, 2));
        assertTrue(CategoryTest.page(groups, 1).containsAll(Arrays.asList("待分享", "x1", "159.00")));
        // No group failed, so tab 3 shows its empty view and hides the list frame.
        TestBackend.waitUntil("no failed groups", () -> fragmentView(groups, 3).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragmentView(groups, 3).findViewById(R.id.list_view_frame).getVisibility());

        // The detail button on the waiting order must pass that order's group id as "prom_id".
        withText(fragmentView(groups, 1), "拼团详情").performClick();
        assertEquals(opened, started(groups, GroupDetialActivity.class).getStringExtra("prom_id"));
    }

    @Test
    public void crowdFundingAndFreeOrdersListTheirZonesOrders() throws Exception {
        // Goods 12 shows up in the crowd-funding list and goods 7, bought twice, in the free list.
        paidOrder(server, token, "12", "1201", 1, "0", "");
        paidOrder(server, token, "7", "701", 2, "0", "");
        MyCrowdFundingActivity raise = Robolectric.buildActivity(MyCrowdFundingActivity.class).setup().get();
        TestBackend.waitUntil("crowd-funding", () -> list(raise).contains("羽丝绒枕头一对"));
        assertEquals(View.GONE, raise.findViewById(R.id.tv_nomessage).getVisibility());
        MyLuckyActivity free = Robolectric.buildActivity(MyLuckyActivity.class).setup().get();
        TestBackend.waitUntil("free", () -> list(free).contains("赣南脐橙5斤装"));
        // Quantity x2 and its total appear on the free order's row.
        assertTrue(list(free).containsAll(Arrays.asList("x2", "71.60")));
        // The crowd-funding order must stay out of the free list.
        assertTrue(!list(free).contains("羽丝绒枕头一对"));

        withText(free.findViewById(R.id.test_list_view), "订单详情").performClick();
        assertEquals(OrderDetailActivity.class.getName(), HomeTest.started(free, OrderDetailActivity.class).getComponent().getClassName());
    }

    @Test
    public void withoutSuchOrdersTheListsSaySo() {
        // No orders are seeded, so both lists must switch to their no-message view.
        MyLuckyActivity free = Robolectric.buildActivity(MyLuckyActivity.class).setup().get();
        TestBackend.waitUntil("empty", () -> free.findViewById(R.id.tv_nomessage).getVisibility() == View.VISIBLE);
        MyCrowdFundingActivity raise = Robolectric.buildActivity(MyCrowdFundingActivity.class).setup().get();
        TestBackend.waitUntil("empty", () -> raise.findViewById(R.id.tv_nomessage).getVisibility() == View.VISIBLE);
    }

    /** A refund under way and one done; the done one's money trail opens for its order. */
    @Test
    public void afterSalesListsTheOrdersInServiceAndTheMoneyTrailOfOne() throws Exception {
        // The first order is refunded and the seller agrees, which completes it; the second refund
        // is only requested and stays open.
        paidOrder(server, token, "5", "501", 1, "0", "");
        String done = CheckoutTest.lastOrder(token);
        post("user/refundAmountOrder", "token", token, "order_sn", done, "service_type", "1", "reason", "不想要了", "return_money", "79.00");
        // The seller's "agree" turns the first refund into the refunded state.
        RefundRoutes.seller(server.getShop(), done, "agree", "");
        paidOrder(server, token, "6", "601", 1, "0", "");
        post("user/refundAmountOrder", "token", token, "order_sn", CheckoutTest.lastOrder(token), "service_type", "1", "reason", "拍错了/多拍了",
                "return_money", "15.90");
        AfterSalesOrRefundActivity after = Robolectric.buildActivity(AfterSalesOrRefundActivity.class).setup().get();
        TestBackend.waitUntil("after-sales", () -> list(after).containsAll(Arrays.asList("海苔脆片", "每日坚果礼盒30包")));
        assertTrue(list(after).containsAll(Arrays.asList("售后中", "已退款", "79.00")));
        // The other in-progress label must not appear; only the labels checked just above are
        // shown.
        assertFalse(list(after).contains("售后处理中"));

        ListView rows = (ListView) after.findViewById(R.id.test_list_view);
        // Child 1 is the completed refund's row; its money-trail button must send that order's sn
        // as "order_id".
        withText(rows.getChildAt(1), "钱款去向").performClick();
        assertEquals(done, started(after, MoneyGoingActivity.class).getStringExtra("order_id"));
        // Tapping the row itself opens the order detail instead.
        CategoryTest.clickItem(withText(rows, "海苔脆片"));
        assertEquals(OrderDetailActivity.class.getName(), HomeTest.started(after, OrderDetailActivity.class).getComponent().getClassName());
    }

    @Test
    public void logisticsShowTheCarrierAndTheTracesOfAShippedOrder() throws Exception {
        paidOrder(server, token, "5", "501", 1, "0", "");
        String sn = CheckoutTest.lastOrder(token);
        LogisticsActivity unshipped = Robolectric.buildActivity(LogisticsActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LogisticsActivity.class).putExtra("order_id", sn)).setup().get();
        // Before shipping, the page reports no logistics with a toast but still sets its title.
        TestBackend.waitUntil("no logistics yet", () -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看物流", CheckoutTest.text(unshipped, R.id.tv_title));

        // After marking the order shipped, a new activity is built so the logistics are requested
        // again.
        server.getShop().markShipped(sn);
        LogisticsActivity shipped = Robolectric.buildActivity(LogisticsActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LogisticsActivity.class).putExtra("order_id", sn)).setup().get();
        TestBackend.waitUntil("logistics", () -> list(shipped).contains("顺丰速运"));
        // The tracking number is "SF" followed by the order sn; the carrier's phone and two trace
        // lines follow.
        assertTrue(list(shipped).containsAll(Arrays.asList("SF" + sn, "95338", "快件已到达转运中心", "商家已发货，顺丰速运已揽件")));
    }

    /** Texts of the activity's list. */
    static List<String> list(android.app.Activity a) {
        // Reads texts from test_list_view, the list id these screens share.
        return StartTest.texts(a.findViewById(R.id.test_list_view));
    }

    static View fragmentView(MyGroupActivity groups, int tab) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) groups.findViewById(R.id.id_viewpager);
        // Takes the tab's fragment from the pager adapter; its view is null until the fragment has
        // created it.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The goods names of one tab's list. */
    static List<String> names(MyGroupActivity groups, int tab) {
        List<String> out = new java.util.ArrayList<>();
        View page = fragmentView(groups, tab);
        // A tab without a view gives an empty list, so a waiting check simply tries again.
        if (page == null) return out;
        ListView list = (ListView) page.findViewById(R.id.test_list_view);
        // Only the rows currently laid out as children are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_goods_name)).getText().toString());
        return out;
    }
}
