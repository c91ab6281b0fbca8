/*
 * Robolectric tests of the version-1 list screens reached from the my page: coupons, group orders,
 * crowd-funding orders, free orders, after-sales, and a refund's money trail. Each test first
 * builds the data through API posts and `paidOrder` with the token from `setUp`. It then signs the
 * same phone in on the UI and opens the screen. Lists load asynchronously, so tests wait on `rows`
 * or on list texts before asserting. `row` and `tab` come from V1OrdersTest; `tearDown` drains
 * pending replies between tests.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.backend.RefundRoutes;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.me.AfterSalesOrRefundActivity;
import com.daltalix.spellgroup.ui.me.CouponActivity;
import com.daltalix.spellgroup.ui.me.MoneyGoingActivity;
import com.daltalix.spellgroup.ui.me.MyActivity;
import com.daltalix.spellgroup.ui.me.MyCrowdFundingActivity;
import com.daltalix.spellgroup.ui.me.MyGroupActivity;
import com.daltalix.spellgroup.ui.me.MyLuckyActivity;

import org.junit.After;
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
import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.V1OrdersTest.row;
import static com.daltalix.spellgroup.V1OrdersTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The version-1 lists of the my page: my coupons by state, group orders by the state of
 * their group (ui/me/MyGroupActivity, one ui/me/GroupListFragment per tab), crowd-funding orders, free orders, after-sales, and where a
 * refund's money went (ui/me/MoneyGoingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class V1OrderListsTest {
    /**
     * Recreated before each test.
     */
    private BackendServer server;
    /**
     * The API token of user 13800000001, the same user the UI later signs in, so data and screen
     * belong to one account.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        token = CheckoutTest.login("13800000001");
    }

    /** Replies still on their way (the screens ask again when their refresh starts) come in before the next test. */
    @After
    public void tearDown() {
        TestBackend.waitForReplies();
    }

    @Test
    public void couponsAreListedUnusedAndUsed() throws Exception {
        // Claims coupons 1, 3 and 4 for the user through the endpoint name as the backend spells
        // it.
        for (String id : new String[]{"1", "3", "4"}) post("user/hanldeUserCoupon", "token", token, "coupon_id", id);
        String address = V1OrdersTest.address(token);
        // Takes the first merchant's coupon for goods 5 and spends it in the order below, leaving
        // two coupons unused and one used.
        String code = post("buy/getOrderCoupon", "token", token, "goods_id", "5").getAsJsonArray("merchant").get(0).getAsJsonObject()
                .get("coupon_code").getAsString();
        post("buy/submit", "token", token, "goods_id", "5", "spec_key", "501", "goods_number", "1", "address_id", address,
                "order_class", "1", "is_group", "0", "m_coupon_code", code, "pay_code", "alipayapp");
        V1LoginTest.signIn(server, "13800000001");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.swipe_target);
        // Waits for the two unused rows, then drains any remaining replies so that a late reload
        // cannot change the list while its texts are read.
        TestBackend.waitUntil("unused", () -> rows(list) == 2);
        TestBackend.waitForReplies();
        assertTrue(StartTest.texts(list).containsAll(Arrays.asList("平台券 平台新人券", "优选服饰旗舰店 服饰店分享券", "￥10", "满59可用")));

        // Switching to the used tab reloads the same ListView with the one spent coupon.
        OrderTest.click(coupons.findViewById(R.id.rb1));
        TestBackend.waitUntil("used", () -> rows(list) == 1 && StartTest.texts(list).contains("鲜果零食铺 鲜果零食铺满减"));
    }

    /** One group opened and waiting, one joined that it filled: each state lists its own. */
    @Test
    public void groupOrdersAreListedByTheStateOfTheirGroup() throws Exception {
        // The first order's id is taken right after placing it, so `waiting` is that order's id
        // and not the later one's.
        paidOrder(server, token, "11", "1101_1111", 1, "1", "");
        String waiting = CheckoutTest.lastOrder(token);
        paidOrder(server, token, "1", "101_111", 1, "2", "1");
        V1LoginTest.signIn(server, "13800000001");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        click(my.findViewById(R.id.tv_my_group));
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class, started(my, MyGroupActivity.class)).setup().get();
        // Tab indexes 0 to 3 hold all, open, formed and failed groups, each a ListView of its own.
        ListView all = tab(groups, 0), open = tab(groups, 1), formed = tab(groups, 2), failed = tab(groups, 3);
        // A non-null adapter on `failed` separates an empty, loaded list from one not loaded yet,
        // for which `rows` returns -1.
        TestBackend.waitUntil("lists", () -> rows(all) == 2 && rows(open) == 1 && rows(formed) == 1 && failed.getAdapter() != null);
        assertEquals(0, rows(failed));
        assertTrue(StartTest.texts(open).containsAll(Arrays.asList("全棉四件套", "待分享", "x1", "好家居生活馆")));
        assertTrue(StartTest.texts(formed).contains("纯棉印花T恤女"));

        // Both of the row's buttons open their page with the same order id, checked against
        // `waiting`.
        click(row(open, "全棉四件套").findViewById(R.id.tv_detail_prom));
        assertEquals(waiting, started(groups, DetailPromActivity.class).getStringExtra("order_id"));
        click(row(open, "全棉四件套").findViewById(R.id.tv_detail_order));
        assertEquals(waiting, started(groups, DetailOrderActivity.class).getStringExtra("order_id"));
    }

    /** Crowd-funding lists the 为我点赞 zone's orders, the free list the free-order zone's. */
    @Test
    public void crowdFundingAndFreeOrdersListTheirZonesOrders() throws Exception {
        // Goods 12 lands in the crowd-funding list and goods 7 (quantity 2) in the free list;
        // `free` keeps the goods 7 order's id.
        paidOrder(server, token, "12", "1201", 1, "0", "");
        paidOrder(server, token, "7", "701", 2, "0", "");
        String free = CheckoutTest.lastOrder(token);
        V1LoginTest.signIn(server, "13800000001");
        MyCrowdFundingActivity raise = Robolectric.buildActivity(MyCrowdFundingActivity.class).setup().get();
        TestBackend.waitUntil("crowd-funding", () -> list(raise).contains("羽丝绒枕头一对"));
        assertTrue(!list(raise).contains("赣南脐橙5斤装"));
        MyLuckyActivity lucky = Robolectric.buildActivity(MyLuckyActivity.class).setup().get();
        TestBackend.waitUntil("free", () -> list(lucky).contains("赣南脐橙5斤装"));
        // "x2" is the ordered quantity and "71.60" the amount shown for that order; the
        // crowd-funding goods must not appear in this list.
        assertTrue(list(lucky).containsAll(Arrays.asList("x2", "71.60")) && !list(lucky).contains("羽丝绒枕头一对"));

        // Its money trail: no refund was made for it.
        ListView rows = (ListView) lucky.findViewById(R.id.swipe_target);
        click(row(rows, "赣南脐橙5斤装").findViewById(R.id.tv_money_going));
        // The trail screen is told which list it came from ("lucky") and which order it is for.
        Intent trail = started(lucky, MoneyGoingActivity.class);
        assertEquals("lucky", trail.getStringExtra("from"));
        assertEquals(free, trail.getStringExtra("order_id"));
        Robolectric.buildActivity(MoneyGoingActivity.class, trail).setup();
        // With no refund record for this order, the trail screen only shows a toast.
        TestBackend.waitUntil("no refund", () -> "暂无退款记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A refund done and one under way; the done one's money trail shows the amount, the way back and the steps. */
    @Test
    public void afterSalesListsTheOrdersInServiceAndTheMoneyTrailOfARefund() throws Exception {
        paidOrder(server, token, "5", "501", 1, "0", "");
        String done = CheckoutTest.lastOrder(token);
        // The goods 5 refund is requested and then agreed by the seller; the goods 6 refund at 572
        // is only requested, so it stays in service.
        post("user/refundAmountOrder", "token", token, "order_sn", done, "service_type", "1", "reason", "不想要了", "return_money", "79.00");
        RefundRoutes.seller(server.getShop(), done, "agree", "");
        paidOrder(server, token, "6", "601", 1, "0", "");
        post("user/refundAmountOrder", "token", token, "order_sn", CheckoutTest.lastOrder(token), "service_type", "1", "reason", "拍错了/多拍了",
                "return_money", "15.90");
        V1LoginTest.signIn(server, "13800000001");
        AfterSalesOrRefundActivity after = Robolectric.buildActivity(AfterSalesOrRefundActivity.class).setup().get();
        ListView rows = (ListView) after.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("after-sales", () -> row(rows, "海苔脆片") != null && row(rows, "每日坚果礼盒30包") != null);
        // `running` is the goods 6 order and `refunded` the goods 5 order.
        View running = row(rows, "海苔脆片"), refunded = row(rows, "每日坚果礼盒30包");
        assertTrue(StartTest.texts(running).contains("售后中") && StartTest.texts(refunded).contains("已退款"));
        // An order still in service shows its handling mark and no money-trail button; a refunded
        // one shows no handling mark.
        assertEquals(View.VISIBLE, running.findViewById(R.id.tv_handling).getVisibility());
        assertEquals(View.GONE, running.findViewById(R.id.tv_money_going).getVisibility());
        assertEquals(View.GONE, refunded.findViewById(R.id.tv_handling).getVisibility());

        click(refunded.findViewById(R.id.tv_money_going));
        Intent trail = started(after, MoneyGoingActivity.class);
        assertEquals("after", trail.getStringExtra("from"));
        MoneyGoingActivity money = Robolectric.buildActivity(MoneyGoingActivity.class, trail).setup().get();
        // Waits for the amount, which matches the 79.00 requested for the refund.
        TestBackend.waitUntil("trail", () -> "￥79.00".equals(LoginTest.text(money, R.id.tv_gold)));
        assertEquals("原路退回支付宝", LoginTest.text(money, R.id.tv_way));
        assertTrue(StartTest.texts(money.findViewById(R.id.swipe_target)).containsAll(Arrays.asList("商家同意退款", "平台已退款",
                "￥79.00已退回您的支付宝账户", "退款成功")));

        // Tapping the row itself, rather than a button in it, opens the order's detail.
        CategoryTest.clickItem(HomeTest.withText(rows, "海苔脆片"));
        started(after, DetailOrderActivity.class);
    }

    private static int rows(ListView list) {
        // -1 marks "not loaded yet"; otherwise header views are left out, so an adapter holding 3
        // items with one header counts 2 rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * The texts of every view under the screen's list, used for containment checks.
     */
    private static List<String> list(Activity a) {
        return StartTest.texts(a.findViewById(R.id.swipe_target));
    }
}
