package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.me.LogisticsActivity;
import com.daltalix.spellgroup.ui.me.MyActivity;
import com.daltalix.spellgroup.ui.me.MyOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Version-1 orders (ui/me/MyOrderActivity, opened by the my page's order rows, one
 * ui/me/OrderListFragment per tab): the user's orders of a state, cancel, pay, confirm receipt and
 * extend; version-1 logistics (ui/me/LogisticsActivity), which a row's logistics button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class V1OrdersTest {
    private BackendServer server;
    private String token;
    private MyOrderActivity host;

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
    public void rowsCancelExtendConfirmAndTrackTheOrders() throws Exception {
        String unpaid = unpaid(token, "6", "601");
        GroupTest.paidOrder(server, token, "5", "501", 1, "0", "");
        String shipped = CheckoutTest.lastOrder(token);
        server.getShop().markShipped(shipped);
        V1LoginTest.signIn(server, "13800000001");
        ListView list = orders(R.id.relative_all_order_my_activity, "全部");
        TestBackend.waitUntil("orders", () -> row(list, "海苔脆片") != null && row(list, "每日坚果礼盒30包") != null);
        assertTrue(StartTest.texts(row(list, "海苔脆片")).containsAll(Arrays.asList("鲜果零食铺", "待付款", "口味:原味", "x1", "15.90")));
        assertEquals(View.VISIBLE, row(list, "海苔脆片").findViewById(R.id.linear_obligation).getVisibility());
        assertEquals(View.GONE, row(list, "海苔脆片").findViewById(R.id.linear_receive).getVisibility());

        click(row(list, "每日坚果礼盒30包").findViewById(R.id.tv_delayed));
        TestBackend.waitUntil("extended", () -> "已延长收货时间".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, "每日坚果礼盒30包").findViewById(R.id.tv_delayed));
        TestBackend.waitUntil("once only", () -> "每个订单只能延长一次".equals(ShadowToast.getTextOfLatestToast()));

        click(row(list, "每日坚果礼盒30包").findViewById(R.id.tv_logistics));
        Intent track = started(host, LogisticsActivity.class);
        assertEquals(shipped, track.getStringExtra("order_id"));
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, track).setup().get();
        TestBackend.waitUntil("track", () -> StartTest.texts(logistics.findViewById(R.id.swipe_target)).contains("顺丰速运"));
        assertTrue(StartTest.texts(logistics.findViewById(R.id.swipe_target)).containsAll(Arrays.asList("SF" + shipped, "95338",
                "快件已到达转运中心", "商家已发货，顺丰速运已揽件")));

        click(row(list, "每日坚果礼盒30包").findViewById(R.id.tv_confirm));
        TestBackend.waitUntil("received", () -> StartTest.texts(row(list, "每日坚果礼盒30包")).contains("待评价"));
        View received = row(list, "每日坚果礼盒30包");
        assertEquals(View.GONE, received.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals(View.VISIBLE, received.findViewById(R.id.tv_logistics).getVisibility());

        click(row(list, "海苔脆片").findViewById(R.id.tv_detail_prom));
        TestBackend.waitUntil("cancelled", () -> StartTest.texts(row(list, "海苔脆片")).contains("已取消"));
        assertEquals(View.GONE, row(list, "海苔脆片").findViewById(R.id.relative_status).getVisibility());

        CategoryTest.clickItem(withText(list, "海苔脆片"));
        assertEquals(unpaid, started(host, DetailOrderActivity.class).getStringExtra("order_id"));
    }

    /** The 待付款 row lists only the unpaid order, whose 去付款 opens its page; cancelling it after it changed is refused. */
    @Test
    public void aTabListsItsStateOnlyAndAStaleActionIsRefused() throws Exception {
        String unpaid = unpaid(token, "6", "601");
        GroupTest.paidOrder(server, token, "5", "501", 1, "0", "");
        V1LoginTest.signIn(server, "13800000001");
        ListView list = orders(R.id.relative_obligation, "待付款");
        TestBackend.waitUntil("unpaid", () -> row(list, "海苔脆片") != null);
        assertEquals(1, list.getAdapter().getCount());
        click(row(list, "海苔脆片").findViewById(R.id.tv_detail_order));
        assertEquals(unpaid, started(host, DetailOrderActivity.class).getStringExtra("order_id"));

        post("user/cancelOrder", "token", token, "order_sn", unpaid);
        click(row(list, "海苔脆片").findViewById(R.id.tv_detail_prom));
        TestBackend.waitUntil("refused", () -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The orders that this row of the my page opens, on the tab of this title; its list. */
    private ListView orders(int entry, String title) {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        click(my.findViewById(entry));
        host = Robolectric.buildActivity(MyOrderActivity.class, started(my, MyOrderActivity.class)).setup().get();
        assertEquals(title, shownTab(host));
        return tab(host, ((TabLayout) host.findViewById(R.id.id_tablayout)).getSelectedTabPosition());
    }

    /** The title of the tab a version-1 tab host shows. */
    static String shownTab(Activity host) {
        TabLayout tabs = (TabLayout) host.findViewById(R.id.id_tablayout);
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /** The list of tab i of a version-1 tab host. */
    static ListView tab(Activity host, int i) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.id_viewpager);
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.swipe_target);
    }

    /** The row of the list that shows this goods, null if none. */
    static View row(ListView list, String goods) {
        View v = withText(list, goods);
        return v == null ? null : CategoryTest.item(v);
    }

    /** An order made as checkout makes it (address, submit) and not paid; its order_sn. */
    static String unpaid(String token, String goodsId, String specKey) throws Exception {
        return post("buy/submit", "token", token, "goods_id", goodsId, "spec_key", specKey, "goods_number", "1", "address_id", address(token),
                "order_class", "1", "is_group", "0", "pay_code", "alipayapp").get("order_sn").getAsString();
    }

    /** A new address of the user; its id. */
    static String address(String token) throws Exception {
        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000009", "province", "1", "city", "11",
                "district", "111", "address", "长安街1号");
        return post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject().get("address_id").getAsString();
    }
}
