/*
 * Robolectric tests of the version-1 MyActivity: order counts, the entries' target screens, the
 * signed-out state, and signing out. Orders are placed through the API with a token from
 * `CheckoutTest.login` before the UI sign-in, so the screen's refresh already sees them. Each test
 * builds the activity, then reads its views or the intents it starts via `HomeTest.started`.
 * `tearDown` drains pending replies so that one test's late answers do not land in the next.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.detail.DetailAddressActivity;
import com.daltalix.spellgroup.ui.me.AfterSalesOrRefundActivity;
import com.daltalix.spellgroup.ui.me.CouponActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;
import com.daltalix.spellgroup.ui.me.MyActivity;
import com.daltalix.spellgroup.ui.me.MyCollectionActivity;
import com.daltalix.spellgroup.ui.me.MyCrowdFundingActivity;
import com.daltalix.spellgroup.ui.me.MyGroupActivity;
import com.daltalix.spellgroup.ui.me.MyLuckyActivity;
import com.daltalix.spellgroup.ui.me.MyOrderActivity;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Version-1 my page (ui/me/MyActivity): the signed-in user with the counts of the order
 * shortcuts (user/getRefresh), and the screens its entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class V1MyPageTest {
    /**
     * Replaced before each test; one test stops it so that the refresh fails.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    /** Replies still on their way (the screens ask again when their refresh starts) come in before the next test. */
    @After
    public void tearDown() {
        TestBackend.waitForReplies();
    }

    @Test
    public void showsTheUserWithTheCountsOfHisOrdersAndOpensEachEntry() throws Exception {
        // An API-level login for setting up orders; the screen itself is signed in separately.
        String token = CheckoutTest.login("13800000001");
        // A paid, non-group order (counted as awaiting delivery) and an unpaid one (counted as
        // awaiting payment), both for user 1001.
        GroupTest.paidOrder(server, token, "5", "501", 1, "0", "");
        V1OrdersTest.unpaid(token, "6", "601");
        V1LoginTest.signIn(server, "13800000001");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The counts come from an asynchronous refresh, so the test waits on one of them before
        // reading the rest.
        TestBackend.waitUntil("counts", () -> "1".equals(text(my, R.id.tv_news_delivery)));
        assertEquals("小米粒", text(my, R.id.name));
        assertEquals("1", text(my, R.id.tv_news_obligation));
        // Shortcuts with zero orders hide their badge rather than showing 0.
        assertEquals(View.GONE, my.findViewById(R.id.tv_news_group).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_news_receive).getVisibility());

        // Each order shortcut opens the order list on the tab of its own state.
        int[] rows = {R.id.relative_obligation, R.id.relative_group, R.id.relative_delivery, R.id.relative_receive,
                R.id.relative_all_order_my_activity};
        // Paired by index with `rows`; the two arrays must stay the same length and order.
        String[] states = {"待付款", "拼团中", "待发货", "待收货", "全部"};
        for (int i = 0; i < rows.length; i++) {
            click(my.findViewById(rows[i]));
            Intent orders = started(my, MyOrderActivity.class);
            // Opens the order list from the intent the shortcut sent and reads which tab it
            // selected.
            assertEquals(states[i], V1OrdersTest.shownTab(Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get()));
        }

        // Paired by index with `screens`, one target activity per entry.
        int[] entries = {R.id.tv_coupon, R.id.tv_my_group, R.id.tv_my_lucky, R.id.my_crowd_funding, R.id.relative_collection_activity_my,
                R.id.relative_after_refund, R.id.tv_my_news};
        Class<?>[] screens = {CouponActivity.class, MyGroupActivity.class, MyLuckyActivity.class, MyCrowdFundingActivity.class,
                MyCollectionActivity.class, AfterSalesOrRefundActivity.class, EaseConversationListActiviity.class};
        for (int i = 0; i < entries.length; i++) {
            click(my.findViewById(entries[i]));
            started(my, screens[i]);
        }
        click(my.findViewById(R.id.relative_address_activity_my));
        // The address entry passes launch "1" to the address screen.
        assertEquals("1", started(my, DetailAddressActivity.class).getStringExtra("launch"));
    }

    /** Signed out: nobody shown, the entries ask for the sign-in, the FAQ page opens all the same. */
    @Test
    public void signedOutEntriesAskToSignInButTheFaqOpens() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // With no stored user the name view shows the signed-out label and the exit button is
        // hidden.
        assertEquals("未登录", text(my, R.id.name));
        assertEquals(View.GONE, my.findViewById(R.id.btn_exit_activity_my).getVisibility());
        click(my.findViewById(R.id.tv_coupon));
        started(my, LoginActivity.class);
        click(my.findViewById(R.id.relative_problem));
        Intent faq = started(my, CommonWebViewActivity.class);
        assertEquals("常见问题", faq.getStringExtra("title"));
        // The FAQ address is built from the server's origin, not from the app's base URL.
        assertEquals(server.getOrigin() + "/page/problem", faq.getStringExtra("url"));
    }

    @Test
    public void aRefreshThatFailsSaysSoAndExitSignsOutOnceConfirmed() {
        V1LoginTest.signIn(server, "13800000002");
        // Stopped after sign-in: the stored user remains, but the refresh fails.
        server.stop();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The name is shown from the stored user even though the refresh fails.
        assertEquals("阿青", text(my, R.id.name));
        TestBackend.waitUntil("error", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        click(my.findViewById(R.id.btn_exit_activity_my));
        // Confirms the exit dialog; the sign-out happens only after this confirmation.
        OrderTest.sure();
        assertEquals("未登录", text(my, R.id.name));
        assertEquals(View.GONE, my.findViewById(R.id.btn_exit_activity_my).getVisibility());
        assertNull(my.getUser_2());
        // Signing out also clears the chat client's current user.
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
