/*
 * Exercises coupons end to end under Robolectric: claiming from the home list's strip, repeat
 * claims being refused, share coupons, the checkout coupon pickers, and the web pages for the
 * coupon centre and my coupons. setUp restarts the backend and logs in. tearDown empties
 * ActivityPageManager's activity list so one test's screens do not carry into the next. The static
 * helpers strip, tap and find locate shown views inside the decor view and drive GridView item
 * clicks for this and other test classes. myCoupons asks the server which platform coupons apply
 * to a goods.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.adapter.StoreCouponAdapter;
import com.daltalix.spellgroup.adapter.home.HomeAdapter;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.CouponActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Predicate;

import static com.daltalix.spellgroup.CheckoutTest.click;
import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Token of the logged-in seeded user, used by myCoupons and the direct posts.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        token = CheckoutTest.login("13900000001");
    }

    @After
    public void tearDown() {
        // The page manager keeps activities across tests unless its list is cleared here.
        ActivityPageManager.getInstance().getAllActivity().clear();
    }

    /** Claim a coupon on the home strip; the server records it and checkout takes it off the total. */
    @Test
    public void claimOnHomeThenCheckoutUsesIt() throws Exception {
        MainActivity main = StartTest.start();
        GridView strip = strip(main);
        tap(strip, 0);
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap is checked right after tap's idle with no waitUntil, so the
        // already-claimed refusal must be shown without waiting on the server.
        tap(strip, 0);
        assertEquals("您已经领取过了", ShadowToast.getTextOfLatestToast());
        // The server now lists one platform coupon worth 10 for goods 5.
        assertEquals("10", myCoupons("5").get(0).getAsJsonObject().get("money").getAsString());

        GoodsPayDetailsActivity pay = CheckoutTest.open("0", "5", "501", null, "1", "99999");
        // The wait ends once the platform coupon line shows a deduction, which starts with a minus
        // sign.
        TestBackend.waitUntil("coupon", () -> text(pay, R.id.tv_coupon_pqd).startsWith("-"));
        assertEquals("- 10.0元", text(pay, R.id.tv_coupon_pqd));
        // 69.00 after 10 off means the order came to 79.00 before the coupon.
        assertEquals("￥69.00", text(pay, R.id.tv_pay_price));
    }

    /** A coupon card of adapter.StoreCouponAdapter shows the end of the coupon's use as its expiry. */
    @Test
    public void storeCouponCardExpiresWhenItsUseEnds() {
        // Only the two dates are set, so the card's expiry text must come from the use end time
        // and not from the send start time.
        BaseCouponModel coupon = new BaseCouponModel();
        coupon.setSend_start_time("2026-12-01");
        coupon.setUse_end_time("2027-01-31");
        StoreCouponAdapter adapter = new StoreCouponAdapter(GroupTest.app(), Collections.singletonList(coupon));
        // A bare FrameLayout is enough as the parent for inflating the card; view type 0 is the
        // only type this test uses.
        StoreCouponAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(GroupTest.app()), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals("2027-01-31过期", ((TextView) card.itemView.findViewById(R.id.tv_end_time)).getText().toString());
    }

    /** A coupon claimed elsewhere since the home list loaded: the server refuses the second claim. */
    @Test
    public void theServerRefusesASecondClaim() throws Exception {
        MainActivity main = StartTest.start();
        GridView strip = strip(main);
        // Coupon 1 is claimed straight on the server after the home list has loaded, so the app
        // still shows it as unclaimed and must pass on the server's refusal.
        post("user/hanldeUserCoupon", "token", token, "coupon_id", "1", "is_share", "0");
        tap(strip, 0);
        TestBackend.waitUntil("refused", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first, server-side claim is recorded.
        assertEquals(1, myCoupons("5").size());
    }

    /** A share coupon: the share fails (no WeChat here), so nothing is claimed; a direct claim gets the face amount. */
    @Test
    public void aShareCouponNeedsTheShareForTheLargerAmount() throws Exception {
        MainActivity main = StartTest.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView strip = strip(main);
        // The second strip item is the share coupon; tapping it opens the share dialog instead of
        // claiming.
        tap(strip, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog shows the share amount of 8 and, on a separate line, the current face amount
        // of 5.
        assertEquals("8元", ((TextView) ask.findViewById(R.id.tv_share_money)).getText().toString());
        assertEquals("（当前面额为5元）", ((TextView) ask.findViewById(R.id.tv_money)).getText().toString());
        ask.findViewById(R.id.sure_tv).performClick();
        TestBackend.waitUntil("share tried", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed share claims nothing.
        assertEquals(0, myCoupons("5").size());

        tap(strip, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", myCoupons("5").get(0).getAsJsonObject().get("money").getAsString());
    }

    /**
     * At checkout the coupon screen lists what applies to the amount and returns the one tapped; its top link is a web page.
     * The server takes the store coupon, then the platform coupon on what is left, as the app does.
     */
    @Test
    public void checkoutCouponScreenReturnsTheChosenCoupon() throws Exception {
        // Coupons 1 to 3 and a default address are set up directly on the server, so checkout has
        // coupons to apply and an address to ship to.
        for (String id : new String[]{"1", "2", "3"}) post("user/hanldeUserCoupon", "token", token, "coupon_id", id, "is_share", "0");
        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000001", "province", "2", "city", "21",
                "district", "211", "address", "体育西路1号", "type", "1", "is_default", "1");
        // Two of 25.80 for a new group: 51.60, less 6 (store, from 50), less 5 (platform, from 30).
        GoodsPayDetailsActivity pay = CheckoutTest.open("1", "7", "701", null, "2", "99999");
        // The increase tap brings the order to two pieces; one piece at 25.80 is below both the 30
        // and the 50 threshold, so no coupon would apply.
        click(pay, R.id.iv_increase);
        TestBackend.waitUntil("coupon", () -> text(pay, R.id.tv_coupon_pqd).startsWith("-"));
        assertEquals("- 6.0元", text(pay, R.id.tv_coupon_store));
        assertEquals("- 5.0元", text(pay, R.id.tv_coupon_pqd));
        click(pay, R.id.rl_pqd_coupon);
        // next returns the intent checkout started for the picker, which is built into a real
        // CouponActivity so its two lists can be read.
        Intent pick = next(pay, CouponActivity.class);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        ListView usable = coupons.findViewById(R.id.lv_coupon_user);
        ListView unusable = coupons.findViewById(R.id.lv_coupon_no_user);
        // Of the claimed platform coupons, one applies to this amount and one does not.
        assertEquals(1, usable.getAdapter().getCount());
        assertEquals(1, unusable.getAdapter().getCount());
        usable.performItemClick(usable.getAdapter().getView(0, null, usable), 0, 0);
        // The picker was built separately, so its result code and intent are handed to checkout by
        // hand, together with the original request intent.
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 51.60 less 6 and 5 is 40.60, the same total as before the pick, so the returned coupon
        // is the one checkout had already applied.
        assertEquals("￥40.60", text(pay, R.id.tv_pay_price));

        click(pay, R.id.rl_coupon);
        CouponActivity store = Robolectric.buildActivity(CouponActivity.class, next(pay, CouponActivity.class)).setup().get();
        // The store coupon picker is the same activity, opened with a different title.
        assertEquals("店铺优惠券", text(store, R.id.tv_title));
        click(store, R.id.tv_right);
        // Its right-hand link opens the coupon centre page in the browser activity, at a path
        // under the API base URL.
        assertEquals(Api.BASE_URL + "page/couponCenter", next(store, BrowserActivity.class).getStringExtra("url"));

        // Picks the relative_zfb payment row, then opens the group; the started order detail
        // intent carries the order sn.
        click(pay, R.id.relative_zfb);
        click(pay, R.id.tv_open_group);
        String sn = next(pay, OrderDetailActivity.class).getStringExtra("order_id");
        // The amount the server stored must equal the checkout total, so the server applies the
        // store coupon and then the platform coupon the same way the app does.
        assertEquals("40.60", post("user/getOrderDetail", "token", token, "order_sn", sn).get("order_amount").getAsString());
    }

    /** My coupons is a web page, opened from the my tab. */
    @Test
    public void myCouponsOpensItsWebPage() throws Exception {
        MainActivity main = StartTest.start();
        // rdo5 switches to the my tab; the idle runs pending main-looper work before the entry is
        // searched for.
        main.findViewById(R.id.rdo5).performClick();
        TestBackend.idle();
        // find matches only views that are shown, so a hidden view with the same id elsewhere is
        // skipped.
        find(main.getWindow().getDecorView(), R.id.tv_my_coupon).performClick();
        assertEquals(Api.BASE_URL + "page/myCoupon", next(main, BrowserActivity.class).getStringExtra("url"));
    }

    /** The home list's coupon strip, scrolled into view (the other category pages have lists of their own). */
    static GridView strip(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // The home RecyclerView is scrolled to position 3 on every poll so that the strip row gets
        // bound; the list can be absent on early polls, hence the null check.
        TestBackend.waitUntil("coupon strip", () -> {
            RecyclerView list = (RecyclerView) find(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HomeAdapter);
            if (list != null) list.scrollToPosition(3);
            return find(root, v -> v.getId() == R.id.hlv_coupon) != null;
        });
        // The strip is searched for again after the wait because the lambda returns only a
        // boolean.
        return (GridView) find(root, v -> v.getId() == R.id.hlv_coupon);
    }

    static void tap(GridView strip, int i) {
        // The adapter's view for position i serves as the clicked view, with i as both position
        // and id; the idle then runs the click's posted work before the caller asserts.
        strip.performItemClick(strip.getAdapter().getView(i, null, strip), i, i);
        TestBackend.idle();
    }

    static View find(View v, Predicate<View> what) {
        // Depth-first and pre-order, so a parent is matched before its children; a view that
        // matches but is not shown is skipped while its children are still searched.
        if (what.test(v) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        // null means nothing shown matched, which strip's wait treats as not loaded yet.
        return null;
    }

    static View find(View v, int id) {
        return find(v, x -> x.getId() == id);
    }

    JsonArray myCoupons(String goodsId) throws Exception {
        // Asks the server which of the user's coupons apply to the goods; only the platform array
        // is returned and store coupons are left out.
        JsonObject r = post("buy/getOrderCoupon", "token", token, "goods_id", goodsId);
        return r.getAsJsonArray("platform");
    }
}
