/*
 * Drives the coupon centre screen under Robolectric and checks both what it shows and what the
 * server recorded. Before each test, TestBackend is restarted and the seeded user logs in. Each
 * test builds the activity, waits until the coupon strip and goods grid adapters are filled, and
 * taps items through helpers from other test classes. Claims are then confirmed by posting
 * straight to buy/getOrderCoupon with the login token. The share test grants storage permissions
 * before the activity is built, then tries the dialog's confirm button and then its cancel button.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.home.CouponCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native coupon centre: the coupons to claim, the goods they are good for, claiming with or without a share. */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {
    /**
     * Session token of the seeded user, set afresh by setUp for each test and passed to the direct
     * posts that read back what the server recorded.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Restarting first gives each test fresh seed data, so a coupon claimed in one test is not
        // already claimed in the next.
        TestBackend.restart();
        token = CheckoutTest.login("13900000001");
    }

    @Test
    public void aCouponIsClaimedFromTheCentreAndItsGoodsOpen() throws Exception {
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        GridView strip = (GridView) centre.findViewById(R.id.hlv_coupon);
        GridView grid = (GridView) centre.findViewById(R.id.my_header_gridview);
        // The goods of the stores that have coupons (stores 1 and 2: eight goods), with a coupon each.
        TestBackend.waitUntil("coupons and goods", () -> strip.getAdapter() != null && grid.getAdapter().getCount() - 2 == 8);
        // containsAll ignores order and extra texts, so this only proves the new-user coupon card
        // shows its threshold, its claim button and its share reward somewhere in the strip.
        assertTrue(StartTest.texts(strip).containsAll(Arrays.asList("平台新人券", "满59可用", "立即领取", "分享赚￥8")));
        // The strip must hold exactly as many cards as the server lists for position 2, so the
        // screen neither drops nor adds a coupon.
        assertEquals(post("coupon/getCouponPosition", "token", token, "position_id", "2").getAsJsonArray("list").size(),
                strip.getAdapter().getCount());
        assertTrue(goods(centre).containsAll(Arrays.asList("纯棉印花T恤女", "满40减5")));

        // The claim reaches the server asynchronously, so the test polls the latest toast instead
        // of checking it at once.
        clickItem(withText(strip, "平台新人券"));
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once claimed, the card's operate button switches to the use label; the test reads child
        // 0, so the claimed coupon must be the strip's first child.
        assertEquals("立即使用", ((android.widget.TextView) strip.getChildAt(0).findViewById(R.id.tv_operate)).getText().toString());
        // On the server side, exactly one platform coupon now applies to goods 9.
        assertEquals(1, post("buy/getOrderCoupon", "token", token, "goods_id", "9").getAsJsonArray("platform").size());

        clickItem(withText(grid, "高腰牛仔半身裙"));
        // Tapping a goods cell starts the detail page with the goods id as a string extra; the
        // skirt is goods 2 in the seed.
        assertEquals("2", started(centre, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    /** A share coupon asks first: declining claims it at once; the share itself (a stand-in) never completes. */
    @Test
    public void aShareCouponAsksFirstAndDecliningTheShareClaimsIt() throws Exception {
        // Permissions are granted before the activity is built, so tapping confirm gets past the
        // permission check and reaches the share attempt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        GridView strip = (GridView) centre.findViewById(R.id.hlv_coupon);
        TestBackend.waitUntil("coupons", () -> strip.getAdapter() != null && strip.getChildCount() > 0);
        clickItem(withText(strip, "分享得券"));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirm chooses to share; the share fails, the toast turns to the failure text, and
        // nothing is claimed, as the zero count below shows.
        ask.findViewById(R.id.sure_tv).performClick();
        TestBackend.waitUntil("share failed", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, post("buy/getOrderCoupon", "token", token, "goods_id", "9").getAsJsonArray("platform").size());

        clickItem(withText(strip, "分享得券"));
        // Cancel declines the share and claims directly, so the recorded money is the face amount
        // of 5, not the share reward of 8 shown on the strip.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", post("buy/getOrderCoupon", "token", token, "goods_id", "9").getAsJsonArray("platform").get(0)
                .getAsJsonObject().get("money").getAsString());
    }

    /** Texts of the coupon goods grid. */
    static List<String> goods(CouponCenterActivity centre) {
        // The grid is looked up on the given activity each call, so the helper works for any
        // coupon centre instance.
        View grid = centre.findViewById(R.id.my_header_gridview);
        return StartTest.texts(grid);
    }
}
