/*
 * Drives the My tab of the main screen under Robolectric against the test backend. Each test
 * prepares a user's data through direct posts, starts the app the way the launcher would, switches
 * to the tab, and checks what the views show and which screens their taps open. Backend replies
 * arrive asynchronously, so checks on loaded data go through TestBackend.waitUntil. startMain and
 * opened hold the shared steps; opened consumes each started intent, so every check sees only the
 * screen its own click started.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.WelcomeActivity;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.my.AddressListActivity;
import com.daltalix.spellgroup.ui.my.FootprintActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.ui.my.MyCollectionActivity;
import com.daltalix.spellgroup.ui.my.order.MyOrderActivity;
import com.daltalix.spellgroup.ui.my.setting.SettingActivity;
import com.daltalix.spellgroup.view.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.LoginTest.post;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page: profile header, order counters, shortcuts, recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * Backend handle from setUp, needed by LoginTest.signIn to get a token for a given phone
     * number.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the backend that TestBackend.restart returns; the pay count of 2
        // checked below assumes this user has only this test's two orders.
        server = TestBackend.restart();
    }

    @Test
    public void myTabShowsTheUserHisOrderCountsAndRecommendedGoods() throws Exception {
        String token = LoginTest.signIn(server, "13800000002");
        // Two unpaid orders of this user.
        post("user/handleAddress", "token", token, "consignee", "阿青", "mobile", "13800000002", "province", "2", "city", "21",
                "district", "211", "address", "体育西路1号");
        // The id of the first address in the user's list goes into both submitted orders.
        String address = post("user/getAddressList", "token", token).getAsJsonObject().getAsJsonArray("list").get(0)
                .getAsJsonObject().get("address_id").getAsString();
        // Two identical orders (goods 2, spec 201, one piece) are what make the unpaid badge read
        // 2.
        for (int i = 0; i < 2; i++) post("buy/submit", "token", token, "goods_id", "2", "spec_key", "201", "goods_number", "1", "address_id", address);

        MainActivity main = startMain().get();
        click(main.findViewById(R.id.rdo5));
        // Counts come from a backend reply, so the test polls instead of reading once.
        TestBackend.waitUntil("pay count", () -> "2".equals(text(main, R.id.tv_order_pay_num)));
        assertEquals("阿青", text(main, R.id.tv_nickname));
        // With only unpaid orders, the badge for orders awaiting delivery is expected to be
        // hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_order_delvi_num).getVisibility());
        // Goods grid below the header: position 2 is the first goods of the server's list.
        HeaderGridView grid = (HeaderGridView) main.findViewById(R.id.my_header_gridview);
        // Waiting for more than two entries makes sure position 2 exists; the positions before it
        // belong to the grid's header.
        TestBackend.waitUntil("goods grid", () -> grid.getAdapter().getCount() > 2);
        grid.performItemClick(null, 2, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));
    }

    @Test
    public void shortcutsNeedLoginAndThenOpenTheirScreens() {
        // The controller is kept so the activity can be paused and resumed after signing in.
        ActivityController<MainActivity> c = startMain();
        MainActivity main = c.get();
        click(main.findViewById(R.id.rdo5));
        // Signed out: the common questions open, the collections ask for login first.
        assertEquals(CommonWebViewActivity.class.getName(), opened(main, R.id.rl_progrem).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.tv_my_collect).getComponent().getClassName());

        LoginTest.signIn(server, "13800000003");
        // Pausing and resuming lets the page pick up the sign-in made while it was open; the
        // nickname check depends on it.
        c.pause().resume();
        assertEquals("老王", text(main, R.id.tv_nickname));
        int[] ids = {R.id.tv_order_pay, R.id.tv_order_share, R.id.tv_order_delvi, R.id.tv_order_consignee, R.id.tv_order_evaluate,
                R.id.tv_order_refund, R.id.rl_order_tip};
        // Paired by position with ids: for example, i = 5 taps tv_order_refund and expects index
        // 7, while rl_order_tip expects 0.
        int[] index = {1, 2, 3, 4, 5, 7, 0};
        for (int i = 0; i < ids.length; i++) {
            Intent orders = opened(main, ids[i]);
            assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(index[i], orders.getIntExtra("index", -1));
        }
        Intent addresses = opened(main, R.id.rl_address);
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        assertEquals("1", addresses.getStringExtra("launch"));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.iv_setting).getComponent().getClassName());
        assertEquals(MyCollectionActivity.class.getName(), opened(main, R.id.tv_my_collect).getComponent().getClassName());
        assertEquals(FootprintActivity.class.getName(), opened(main, R.id.tv_my_foot).getComponent().getClassName());
        assertEquals(EaseConversationListActiviity.class.getName(), opened(main, R.id.tv_my_message).getComponent().getClassName());
        Intent coupons = opened(main, R.id.tv_my_coupon);
        assertEquals(BrowserActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getStringExtra("url").endsWith("/page/myCoupon"));
        assertTrue(opened(main, R.id.rl_help).getStringExtra("url").endsWith("/page/help"));
    }

    /** The start as the launcher makes it, with the main screen's controller. */
    static ActivityController<MainActivity> startMain() {
        // Welcome must start MainActivity itself; building MainActivity from that same intent
        // keeps whatever extras the welcome screen put in it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // peek leaves the intent queued, so the get on the next line still finds it.
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        // setup() runs the activity through create, start and resume before the controller is
        // returned.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    /** Clicks the view and returns the intent of the screen it started. */
    static Intent opened(Activity a, int id) {
        click(a.findViewById(id));
        // getNextStartedActivity removes the intent from the queue, so a later call cannot see
        // this click's screen again.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing opened", next != null);
        return next;
    }
}
