/*
 * Drives the two older goods-detail screens against a freshly restarted in-process backend.
 * Robolectric builds each activity, and TestBackend.waitUntil polls until the asynchronous replies
 * have filled the views. Each test logs in or seeds orders through helper classes (CheckoutTest,
 * GroupTest, GoodsDetailTest), then taps views and checks texts, toasts, backend state and the
 * intents the page starts. The package-visible helpers open and checkout both wait on a visible
 * sign of loading. Through checkout, a test that reaches the pay screen passes only if that screen
 * also loads with the extras it was handed.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.common.GoodsDetailActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailsActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older goods pages, GoodsDetailsActivity (old api) and GoodsDetailActivity (current api). */
@RunWith(RobolectricTestRunner.class)
public class OldGoodsPageTest {
    /**
     * The backend for the current test; some tests reach into its shop through reflection or shop
     * methods to shape goods and orders.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Restarted before each test so collections, claimed coupons, reminders and orders from
        // one test never reach the next.
        server = TestBackend.restart();
    }

    @Test
    public void goodsDetailsShowTheGoodsAndCollectGoesBothWays() throws Exception {
        // Login leaves the session token where token() reads it back for the collect-list queries
        // further down.
        CheckoutTest.login("13900000001");
        // open returns only after the bottom bar is visible, so the text checks below can run at
        // once.
        GoodsDetailsActivity page = open(new Intent().putExtra("good_id", "1"));
        assertEquals("纯棉印花T恤女", text(page, R.id.tv_goods_name));
        assertEquals("￥29.90", text(page, R.id.tv_group_price));
        assertEquals("2人团", text(page, R.id.tv_prom));
        assertEquals("优选服饰旗舰店", text(page, R.id.tv_detail_page_store_name));
        assertEquals("满40减5", text(page, R.id.tv_coupon));
        // Goods 1 has an open group, and it is on sale: both buy buttons, no reminder.
        TestBackend.waitUntil("groups", () -> page.findViewById(R.id.l_group).getVisibility() == View.VISIBLE);
        ListView groups = (ListView) page.findViewById(R.id.lv_group);
        // The rows are filled by a separate reply after the group section shows, so a second wait
        // is needed before the first row can be clicked.
        TestBackend.waitUntil("group rows", () -> StartTest.texts(groups).containsAll(Arrays.asList("阿青", "1人", "去参团")));
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        // Clicking the first group row must hand that group's id to the group-detail screen as
        // "prom_id".
        assertEquals("1", CheckoutTest.next(page, GoodsPromDetailsActivity.class).getStringExtra("prom_id"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayout_group_buy).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_remind).getVisibility());

        // The first tap collects. It is checked both by the toast and by the backend's own collect
        // list, so a toast without a server change fails the test.
        LoginTest.click(page.findViewById(R.id.btn_collect));
        TestBackend.waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CheckoutTest.post("user/getGoodsCollectList", "token", token(), "page", "1")
                .getAsJsonArray("list").toString().contains("纯棉印花T恤女"));
        // A second tap on the same button undoes the collect; in a fresh backend this was the only
        // collected goods, so the list must then be empty.
        LoginTest.click(page.findViewById(R.id.btn_collect));
        TestBackend.waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, CheckoutTest.post("user/getGoodsCollectList", "token", token(), "page", "1").getAsJsonArray("list").size());
    }

    @Test
    public void theCouponRowListsTheStoreCouponsAndOneIsClaimedOnce() throws Exception {
        CheckoutTest.login("13900000001");
        GoodsDetailsActivity page = open(new Intent().putExtra("good_id", "1"));
        // Tapping the coupon row opens a popup, read through GoodsDetailTest.popup(), whose list
        // holds the store's coupons.
        LoginTest.click(page.findViewById(R.id.l_coupon));
        ListView coupons = (ListView) GoodsDetailTest.popup().findViewById(R.id.lv_property);
        assertTrue(StartTest.texts(coupons).containsAll(Arrays.asList("￥5", "服饰店分享券", "优选服饰旗舰店")));
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Claiming the same coupon a second time must be refused by the backend, which shows as a
        // different toast.
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        TestBackend.waitUntil("refused", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The spec popup shows the spec's price and real stock, which bounds the count; checkout opens,
     * alone or joining, with the checkout's type codes ("0" alone, "2" joining).
     */
    @Test
    public void theSpecPopupFollowsStockAndCheckoutOpensAloneAndJoining() throws Exception {
        String token = CheckoutTest.login("13900000001");
        // Seeds a paid order of 28 pieces of spec 101_112, the white M that checkout later
        // reports. M then shows 2 left, while the spec highlighted by default still shows 30.
        GroupTest.paidOrder(server, token, "1", "101_112", 28, "0", "");
        GoodsDetailsActivity page = open(new Intent().putExtra("good_id", "1"));
        LoginTest.click(page.findViewById(R.id.linearLayout_single_buy));
        View popup = GoodsDetailTest.popup();
        assertEquals("￥49.00", GoodsDetailTest.text(popup, R.id.tv_price));
        assertEquals("剩余库存30", GoodsDetailTest.text(popup, R.id.tv_stock));
        // A spec counts as highlighted when its label is drawn in text_red. On first opening only
        // S is.
        assertEquals(Arrays.asList(true, false), Arrays.asList(highlighted(popup, "S"), highlighted(popup, "M")));
        GoodsDetailTest.click(popup, "M");
        assertEquals("已选 颜色:白色 尺码:M", GoodsDetailTest.text(popup, R.id.tv_style));
        assertEquals("剩余库存2", GoodsDetailTest.text(popup, R.id.tv_stock));
        // Three taps try to push the count past the stock of 2: the count stays at 2 and the
        // over-stock toast is shown.
        for (int i = 0; i < 3; i++) GoodsDetailTest.tap(popup.findViewById(R.id.iv_increase));
        assertEquals("2", GoodsDetailTest.text(popup, R.id.tv_total_number));
        assertEquals("购买数量不能大于库存", ShadowToast.getTextOfLatestToast());
        GoodsDetailTest.tap(popup.findViewById(R.id.btn_confirm));
        // checkout() returns the intent the page started, after the checkout screen built from it
        // has loaded.
        Intent alone = checkout(page);
        assertEquals("101_112", alone.getStringExtra("spec_key"));
        assertEquals("2", alone.getStringExtra("num"));
        assertEquals("0", alone.getStringExtra("type"));
        // Opened again, the popup shows and sends the spec that it highlights, the one chosen before.
        LoginTest.click(page.findViewById(R.id.linearLayout_single_buy));
        popup = GoodsDetailTest.popup();
        // Reopening the popup must keep the earlier choice, M, instead of going back to the
        // default S.
        assertEquals(Arrays.asList(false, true), Arrays.asList(highlighted(popup, "S"), highlighted(popup, "M")));
        assertEquals("已选 颜色:白色 尺码:M", GoodsDetailTest.text(popup, R.id.tv_style));
        GoodsDetailTest.tap(popup.findViewById(R.id.btn_confirm));
        assertEquals("101_112", checkout(page).getStringExtra("spec_key"));

        // Opening with a "prom_id" makes this a page for joining that group, so the group-buy
        // button is the one tapped.
        GoodsDetailsActivity join = open(new Intent().putExtra("good_id", "1").putExtra("prom_id", "1"));
        LoginTest.click(join.findViewById(R.id.linearLayout_group_buy));
        popup = GoodsDetailTest.popup();
        // The joining popup shows the group price, not the single-buy price of ￥49.00 seen above.
        assertEquals("￥29.90", GoodsDetailTest.text(popup, R.id.tv_price));
        GoodsDetailTest.tap(popup.findViewById(R.id.btn_confirm));
        Intent joining = checkout(join);
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(joining.getStringExtra("prom_id"), joining.getStringExtra("type")));
    }

    /** Goods without specs go to checkout at once, with an empty spec key. */
    @Test
    public void goodsWithoutSpecsGoStraightToCheckout() throws Exception {
        CheckoutTest.login("13900000001");
        // Reaches through reflection into the backend shop's goods map, takes goods "2", empties
        // its spec list and leaves one sku entry with stock 30, so the goods has no specs.
        Object goods = ((Map<?, ?>) ReflectionHelpers.getField(server.getShop(), "goods")).get("2");
        ((List<?>) ReflectionHelpers.getField(goods, "spec")).clear();
        Map<String, Integer> skus = ReflectionHelpers.getField(goods, "skus");
        skus.clear();
        skus.put("", 30);
        GoodsDetailsActivity page = open(new Intent().putExtra("good_id", "2"));
        LoginTest.click(page.findViewById(R.id.linearLayout_single_buy));
        // No popup is read: tapping buy must start checkout directly.
        assertEquals("", checkout(page).getStringExtra("spec_key"));
    }

    /** A flash-sale goods whose slot is not on: a countdown and "remind me", which goes on and off. */
    @Test
    public void aFlashSaleGoodsBeforeItsSlotCanBeRemindedAndUnreminded() throws Exception {
        CheckoutTest.login("13900000001");
        // waitingFlashGoods() picks a goods whose slot is not live and is more than five minutes
        // away, so the page stays in its waiting state for the whole test.
        GoodsDetailsActivity page = open(new Intent().putExtra("good_id", waitingFlashGoods()).putExtra("activ_type", "2"));
        // While the slot is not on, the reminder bar replaces the group-buy button.
        TestBackend.waitUntil("reminder bar", () -> page.findViewById(R.id.ll_remind).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.linearLayout_group_buy).getVisibility());
        // The countdown depends on the clock, so only its prefix is checked.
        assertTrue(text(page, R.id.tv_time_remand).startsWith("剩余"));
        assertEquals("开团提醒", text(page, R.id.tv_remind_statue));

        // Each tap toggles the reminder on the backend; the label and the toast change together.
        LoginTest.click(page.findViewById(R.id.ll_remind));
        TestBackend.waitUntil("reminded", () -> "取消提醒".equals(text(page, R.id.tv_remind_statue)));
        assertEquals("设置成功，开抢前提醒您", ShadowToast.getTextOfLatestToast());
        LoginTest.click(page.findViewById(R.id.ll_remind));
        TestBackend.waitUntil("unreminded", () -> "开团提醒".equals(text(page, R.id.tv_remind_statue)));
        assertEquals("已取消提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownGoodsIsSaidSo() {
        // Built directly instead of through open, because this test waits only for the error
        // toast, not for the bottom bar.
        Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("good_id", "99")).setup();
        TestBackend.waitUntil("error", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodsDetailOfTheCurrentApiShowsTheGoodsAndCollects() throws Exception {
        CheckoutTest.login("13900000001");
        // The current-api page loads asynchronously, so the goods name is awaited before the other
        // texts are read.
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("good_id", "5")).setup().get();
        TestBackend.waitUntil("goods", () -> "每日坚果礼盒30包".equals(text(page, R.id.tv_goods_name)));
        assertEquals("￥59.00", text(page, R.id.tv_group_price));
        assertEquals("累计销量：2310件", text(page, R.id.tv_sales));
        // The coupon text arrives by its own reply and needs its own wait.
        TestBackend.waitUntil("coupon", () -> "满59减10".equals(text(page, R.id.tv_coupon)));

        LoginTest.click(page.findViewById(R.id.btn_collect));
        TestBackend.waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.click(page.findViewById(R.id.btn_collect));
        // The uncollect toast on this page differs from the one on the older page.
        TestBackend.waitUntil("uncollected", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // This checks the whole reply text for the goods name instead of the list size.
        assertFalse(CheckoutTest.post("user/getGoodsCollectList", "token", token(), "page", "1").toString().contains("坚果"));
    }

    /** The current-api page: the open group counts down with the clock; the chosen spec (a row's first) goes to checkout. */
    @Test
    public void goodsDetailOfTheCurrentApiCountsDownWithTheClockAndBuysTheChosenSpec() throws Exception {
        CheckoutTest.login("13900000001");
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("good_id", "1")).setup().get();
        // Lets every pending reply land, so the group list and its countdown exist before the
        // backend is queried.
        TestBackend.waitForReplies();
        // The group's end_time, in seconds, read straight from the backend's group list for goods
        // 1.
        long end = CheckoutTest.post("group/getGoodsGroupList", "goods_id", "1").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("end_time").getAsLong();
        // Runs the main looper's tasks over three seconds of shadow time, so the countdown has
        // ticked at least once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String left = StartTest.texts(page.findViewById(R.id.lv_group)).stream().filter(t -> t.startsWith("剩余")).findFirst().get();
        // Cuts the two-character prefix and suffix around "H:M:S"; for example, 01:02:03 gives
        // 3600 + 120 + 3 = 3723 seconds.
        String[] hms = left.substring(2, left.length() - 2).split(":");
        long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        // The seconds left, computed from end_time and the current clock, must match the shown
        // value within one second.
        assertEquals(left, end - System.currentTimeMillis() / 1000, shown, 1);

        LoginTest.click(page.findViewById(R.id.linearLayout_single_buy));
        View popup = GoodsDetailTest.popup();
        // Both a colour and a size are picked, so the chosen spec is the first entry of each row.
        GoodsDetailTest.click(popup, "白色");
        GoodsDetailTest.click(popup, "S");
        assertEquals("已选 颜色:白色 尺码:S", GoodsDetailTest.text(popup, R.id.tv_style));
        GoodsDetailTest.tap(popup.findViewById(R.id.btn_confirm));
        // White and S map to spec key 101_111, next to the 101_112 of white M above.
        assertEquals("101_111", checkout(page).getStringExtra("spec_key"));
    }

    /**
     * Merges the given extras into an explicit intent for the old goods page.
     */
    static GoodsDetailsActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtras(extras);
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // The bottom bar becoming visible is taken as the sign that the goods has loaded.
        TestBackend.waitUntil("goods", () -> page.findViewById(R.id.linear_bottom).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The checkout the page handed over to: it opens and loads the order. */
    static Intent checkout(android.app.Activity page) {
        // CheckoutTest.next gives the intent the page started for the pay screen, which is then
        // built for real.
        Intent pay = CheckoutTest.next(page, GoodsPayDetailsActivity.class);
        GoodsPayDetailsActivity a = Robolectric.buildActivity(GoodsPayDetailsActivity.class, pay).setup().get();
        // A pay price that begins with the currency sign shows the order loaded, so a pay screen
        // that cannot use the extras fails the wait.
        TestBackend.waitUntil("checkout loaded", () -> text(a, R.id.tv_pay_price).startsWith("￥"));
        return pay;
    }

    static boolean highlighted(View popup, String label) {
        // Compares the label's current colour with the text_red resource.
        return ((TextView) GoodsDetailTest.find(popup, label)).getCurrentTextColor() == popup.getResources().getColor(R.color.text_red);
    }

    static String token() {
        // Falls back to "" when no token has been stored.
        return (String) com.daltalix.spellgroup.util.SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** The first goods of a flash-sale slot that is not on now and starts more than five minutes from now. */
    static String waitingFlashGoods() {
        // For each slot, start is that slot's start today and end is the next slot's start, or
        // start(24) for the last slot. next is the slot's next start: today if still ahead,
        // otherwise the same hour tomorrow. A slot qualifies when it is not live now and next is
        // more than 300000 ms away. For example, a slot starting at 10:00 is rejected at 09:57,
        // because it is only three minutes off.
        long now = System.currentTimeMillis();
        // Gives, by slot index, the goods id used for that slot.
        String[] first = {"4", "5", "1"};
        for (int i = 0; i < FlashSaleTest.HOURS.length; i++) {
            long start = FlashSaleTest.start(FlashSaleTest.HOURS[i]);
            long end = i + 1 < FlashSaleTest.HOURS.length ? FlashSaleTest.start(FlashSaleTest.HOURS[i + 1]) : FlashSaleTest.start(24);
            long next = start > now ? start : start + 24 * 3600000L;
            if (!(now >= start && now < end) && next - now > 300000) return first[i];
        }
        // Reached when every slot is live now or starts within five minutes.
        throw new AssertionError("no slot waits at " + Calendar.getInstance().getTime());
    }
}
