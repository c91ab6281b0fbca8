/*
 * Robolectric tests that drive the version-1 HomeActivity against a backend that
 * `TestBackend.restart` brings up fresh before each test. Most tests start from `home()`, which
 * builds the activity and waits for the first page to show. They tap grid columns with `column`,
 * then check through `HomeTest.started` which activity the tap launched, or read the latest toast.
 * Replies arrive asynchronously, so outcomes that depend on the server are awaited with
 * `TestBackend.waitUntil` rather than asserted straight away. The last two tests break the backend
 * on purpose, by stopping it or by holding its shop's lock.
 */
package com.daltalix.spellgroup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.cat.FlashSaleActivity;
import com.daltalix.spellgroup.ui.cat.MobileRechargeActivity;
import com.daltalix.spellgroup.ui.cat.SpecialNineActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.home.FreeActivity;
import com.daltalix.spellgroup.ui.home.HomeActivity;
import com.daltalix.spellgroup.ui.home.OverseasShoppingActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The version-1 home (ui/home/HomeFragment in its host ui.home.HomeActivity): columns,
 * banners and goods of Index/home, and the daily sign-in; join a group by its code;
 * mobile top-up and the points mall.
 */
@RunWith(RobolectricTestRunner.class)
public class V1HomeTest {
    /**
     * Reassigned before every test; individual tests stop it, or lock its shop, to control what
     * the app receives.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so seeded users such as 1001 and their points start from the
        // same state each time.
        server = TestBackend.restart();
    }

    @Test
    public void homeShowsColumnsBannersAndGoodsAndEachOpensItsPage() {
        HomeActivity home = home();
        // The grid's labels in display order; a new, removed or reordered column breaks this list.
        assertEquals(Arrays.asList("限时秒杀", "9块9", "免单拼", "海淘", "参团码", "签到", "手机充值", "积分商城", "敬请期待"),
                StartTest.texts(home.findViewById(R.id.gv_home_cat)));
        // The three hot goods, the best-selling first; the rest in the list below.
        assertEquals(Arrays.asList("每日坚果礼盒30包", "运动速干短裤", "全棉四件套"), Arrays.asList(text(home, R.id.tv_name_goods1_one),
                text(home, R.id.tv_name_goods1_two), text(home, R.id.tv_name_goods1_three)));
        assertEquals("5人团", text(home, R.id.tv_prom_two));
        assertEquals("￥9.90", text(home, R.id.tv_prom_price_goods1_two));
        ListView list = (ListView) home.findViewById(R.id.lv_home_goods2);
        // Nine rows in the goods list below the three hot goods.
        assertEquals(9, list.getCount());
        // The second hot goods is the one listed at 76 with goods_id "4", so the tap must open
        // that goods' detail.
        click(home.findViewById(R.id.tv_click_goods1_two));
        assertEquals("4", started(home, DetailPageActivity.class).getStringExtra("goods_id"));
        clickItem(withText(list, "海苔脆片"));
        assertEquals("6", started(home, DetailPageActivity.class).getStringExtra("goods_id"));

        // The banners: the three ads with a copy at either end; a goods ad opens its goods.
        ViewPager banner = (ViewPager) find(home.getWindow().getDecorView(), ViewPager.class);
        // Five pages are three ads plus one copy at each end, so index 1 is the first real ad and
        // the pager starts there.
        assertEquals(5, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        // Taps whichever page is aligned with the pager now, the first real ad, which is a goods
        // ad for goods 5.
        click(visiblePage(banner));
        assertEquals("5", started(home, DetailPageActivity.class).getStringExtra("goods_id"));

        column(home, "限时秒杀");
        started(home, FlashSaleActivity.class);
        column(home, "9块9");
        started(home, SpecialNineActivity.class);
        column(home, "免单拼");
        started(home, FreeActivity.class);
        column(home, "海淘");
        started(home, OverseasShoppingActivity.class);
        // This column launches nothing; it only shows a toast.
        column(home, "敬请期待");
        assertEquals("程序员哥哥正在努力开发中...", ShadowToast.getTextOfLatestToast());
    }

    /** Type 5 signs the user in for the day once; the reply's text is shown either way. */
    @Test
    public void dailySignInIsForASignedInUserOnceADay() throws Exception {
        HomeActivity home = home();
        // Signed out, the sign-in column first sends the user to the login screen.
        column(home, "签到");
        started(home, LoginActivity.class);
        V1LoginTest.signIn(server, "13800000001");
        column(home, "签到");
        // The sign-in reply arrives asynchronously, so the toast is polled for instead of asserted
        // at once.
        TestBackend.waitUntil("signed in", () -> "签到成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        column(home, "签到");
        TestBackend.waitUntil("refused", () -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the points page for user 1001 directly; the 10 points confirm that the repeated
        // sign-in added nothing.
        assertTrue(page(backend("api/user/DuiBa/user_id/1001")).contains("小米粒 的积分：10"));
    }

    @Test
    public void aGroupCodeOfSixCharactersOpensTheGroupPage() {
        HomeActivity home = home();
        column(home, "参团码");
        started(home, LoginActivity.class);
        V1LoginTest.signIn(server, "13800000002");
        column(home, "参团码");
        // The join-code column opens a dialog rather than an activity, so the test reaches it
        // through ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.findViewById(R.id.et_join_code);
        // Five characters fail the length check; the dialog stays open for another try.
        code.setText("12345");
        click(dialog.findViewById(R.id.btn_join));
        assertEquals("请输入6位参团码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The spaces around the code are dropped before the check, and "654321" reaches the group
        // page as invitation_num.
        code.setText(" 654321 ");
        click(dialog.findViewById(R.id.btn_join));
        assertEquals("654321", started(home, DetailPromActivity.class).getStringExtra("invitation_num"));
        assertFalse(dialog.isShowing());
    }

    /** Column 9 opens the top-up screen; column 10 the user's points mall, after the login check. */
    @Test
    public void topUpAndThePointsMallOpenTheirPages() throws Exception {
        HomeActivity home = home();
        column(home, "手机充值");
        Intent topUp = started(home, MobileRechargeActivity.class);
        // Builds the top-up screen from the exact intent the home sent, so its extras reach it
        // too.
        MobileRechargeActivity screen = Robolectric.buildActivity(MobileRechargeActivity.class, topUp).setup().get();
        assertTrue(StartTest.texts(screen.getWindow().getDecorView()).contains("话费充值暂未开放"));
        // The back arrow at the top-left finishes the screen.
        click(screen.findViewById(R.id.iv_left));
        assertTrue(screen.isFinishing());

        column(home, "积分商城");
        started(home, LoginActivity.class);
        V1LoginTest.signIn(server, "13800000003");
        column(home, "积分商城");
        String url = started(home, BrowserActivity.class).getStringExtra("url");
        // The points mall address must be exactly the app's base URL plus this path for user 1003.
        assertEquals(backend("api/user/DuiBa/user_id/1003"), url);
        assertTrue(page(url).contains("老王 的积分：0"));
    }

    @Test
    public void aHomeThatCannotBeLoadedSaysSo() {
        // Stopped before the activity is built, so the home's very first request fails.
        server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitUntil("error", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the home layout stays hidden and the grid gets no columns.
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout_home_fragment).getVisibility());
        assertNull(withText(home.getWindow().getDecorView(), "限时秒杀"));
    }

    /** The user goes back before the home page has come; the late page is then dropped quietly. */
    @Test
    public void aHomeLeftBeforeItsPageArrivesDropsThePage() {
        ActivityController<HomeActivity> c;
        // While the server is held, the page cannot arrive: the user leaves first.
        synchronized (server.getShop()) {
            c = Robolectric.buildActivity(HomeActivity.class).setup();
            c.get().onBackPressed();
            assertTrue(c.get().isFinishing());
            // Runs the lifecycle all the way to destroyed while the reply is still blocked.
            c.pause().stop().destroy();
        }
        // Once the blocked reply has been delivered, the absence of any toast shows the late page
        // was handled without an error message.
        TestBackend.waitForReplies();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Starts the version-1 home and waits for its first page. */
    static HomeActivity home() {
        // `setup()` runs create, start and resume; the page still has to come from the server.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home layout turns visible only when the page has been shown, which is the readiness
        // signal callers rely on.
        TestBackend.waitUntil("home", () -> home.findViewById(R.id.linearLayout_home_fragment).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Taps a column of the home's grid. */
    static void column(HomeActivity home, String name) {
        // Matches the grid cell by its exact label, so a renamed column breaks the callers.
        clickItem(withText(home.findViewById(R.id.gv_home_cat), name));
    }

    /** An address on the backend stand-in. */
    static String backend(String path) {
        // Plain concatenation with the app's own base URL, so the result compares exactly with the
        // URL the app puts into its intents.
        return Api.BASE_URL + path;
    }

    /** The text of a page of the backend stand-in. */
    static String page(String url) throws Exception {
        // Both the stream and the scanner are closed by try-with-resources; the body is decoded as
        // UTF-8.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With the "\A" delimiter the whole stream is a single token, so `next()` returns the
            // entire body; on an empty body it throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * A depth-first, pre-order search that returns the view itself if it matches, otherwise the
     * first matching descendant, or null if none matches.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page view that the pager shows now. */
    static View visiblePage(ViewPager pager) {
        // ViewPager lays out its pages side by side and scrolls over them, so the visible page is
        // the one whose left edge matches the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // For example, with pages 480 wide and the pager scrolled to 480, the page laid out at
            // left 480 gives 0 and is returned.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        // Null if no child is aligned, for instance mid-scroll or before layout.
        return null;
    }
}
