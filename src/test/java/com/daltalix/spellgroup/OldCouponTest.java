/*
 * Tests coupon choice at checkout and the user's own coupon list under the old API, with a user
 * signed in before each test who has claimed coupons 1, 3 and 4. coupons() builds the checkout's
 * coupon screen from the goods, store, type and number it would be given, then waits for the
 * backend replies. rows() counts the listed coupons on either screen, so the assertions compare
 * plain row counts.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltalix.spellgroup.reponse.Coupon;
import com.daltalix.spellgroup.ui.common.UseCouponActivity;
import com.daltalix.spellgroup.ui.my.CouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a coupon at checkout (UseCouponActivity) and my coupons by state (ui/my/CouponActivity), old api. */
@RunWith(RobolectricTestRunner.class)
public class OldCouponTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        token = CheckoutTest.login("13900000001");
        // The three claimed ids give three coupons, which is the unused tab's first count checked
        // below.
        for (String id : new String[]{"1", "3", "4"}) post("user/hanldeUserCoupon", "token", token, "coupon_id", id);
    }

    /** Goods 5 of store 2 in a group (59.00): the platform coupon and store 2's; store 1's does not apply. */
    @Test
    public void theCouponsAnOrderCanUseAreListedAndTheChosenOneGoesBack() {
        // Group purchase of one piece of goods 5 from store 2.
        UseCouponActivity use = coupons("1", "5", "2", "1");
        TestBackend.waitUntil("coupons", () -> rows(use) == 2);
        assertTrue(StartTest.texts(use.findViewById(R.id.test_list_view)).containsAll(Arrays.asList("平台新人券", "鲜果零食铺满减", "￥6")));

        ListView list = (ListView) use.findViewById(R.id.test_list_view);
        // Choosing a row closes the screen with RESULT_OK and the Coupon as the serializable
        // coupon extra.
        CategoryTest.clickItem(HomeTest.withText(list, "鲜果零食铺满减"));
        assertTrue(use.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());
        Coupon chosen = (Coupon) shadowOf(use).getResultIntent().getSerializableExtra("coupon");
        assertEquals("6", chosen.getMoney());
        assertEquals("50", chosen.getCondition());
    }

    /** The total decides: one piece bought alone (49.00) misses the platform coupon's 59; two make it. */
    @Test
    public void aCouponWhoseConditionTheOrderMissesIsLeftOutAndNoneLeftSaysSo() {
        // Goods 1 of store 1 bought alone, one piece: 49.00 is under the platform coupon's 59, so
        // one coupon remains.
        UseCouponActivity alone = coupons("2", "1", "1", "1");
        TestBackend.waitUntil("coupons", () -> rows(alone) == 1);
        assertEquals(View.GONE, alone.findViewById(R.id.tv_nomessage).getVisibility());
        // Two pieces make 98.00, which reaches 59 and adds the platform coupon; no polling is
        // needed because coupons() already waited for replies.
        assertEquals(2, rows(coupons("2", "1", "1", "2")));

        // Goods 6 of store 2 meets no coupon's condition, so the list is empty and the notice
        // shows.
        UseCouponActivity cheap = coupons("1", "6", "2", "1");
        TestBackend.waitUntil("empty text", () -> cheap.findViewById(R.id.tv_nomessage).getVisibility() == View.VISIBLE);
        assertEquals("暂无可用优惠券～", text(cheap, R.id.tv_nomessage));
    }

    @Test
    public void myCouponsListTheUnusedAndTheUsedTabTheOnesAnOrderTook() throws Exception {
        CouponActivity mine = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TestBackend.waitUntil("unused", () -> rows(mine) == 3);
        assertTrue(StartTest.texts(mine.findViewById(R.id.my_listview)).containsAll(Arrays.asList("平台新人券", "服饰店分享券", "￥10")));

        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000009", "province", "1", "city", "11",
                "district", "111", "address", "长安街1号");
        String address = post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject().get("address_id").getAsString();
        // Takes the first store coupon the server offers for goods 5; submitting the order with it
        // moves that coupon to the used tab.
        String code = post("buy/getOrderCoupon", "token", token, "goods_id", "5").getAsJsonArray("merchant").get(0).getAsJsonObject()
                .get("coupon_code").getAsString();
        post("buy/submit", "token", token, "goods_id", "5", "spec_key", "501", "goods_number", "1", "address_id", address,
                "order_class", "1", "is_group", "0", "m_coupon_code", code, "pay_code", "alipayapp");

        // rb1 is the used tab and rb0 the unused one; each switch reloads, which is why the counts
        // are polled.
        mine.findViewById(R.id.rb1).performClick();
        TestBackend.waitUntil("used", () -> rows(mine) == 1 && StartTest.texts(mine.findViewById(R.id.my_listview)).contains("鲜果零食铺满减"));
        mine.findViewById(R.id.rb0).performClick();
        TestBackend.waitUntil("unused again", () -> rows(mine) == 2);
        // A row opens the coupon's store.
        CategoryTest.clickItem(HomeTest.withText(mine.findViewById(R.id.my_listview), "服饰店分享券"));
        // The row's store id, 1, goes to StoreActivity as the id extra.
        assertEquals("1", HomeTest.started(mine, com.daltalix.spellgroup.ui.common.StoreActivity.class).getStringExtra("id"));
    }

    /** The checkout screen's extras: type ("2" alone, else group), goods, store and number. */
    static UseCouponActivity coupons(String type, String goodsId, String storeId, String num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class).putExtra("type", type)
                .putExtra("goods_id", goodsId).putExtra("store_id", storeId).putExtra("num", num);
        UseCouponActivity a = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
        // Callers may count rows straight away, as the two-piece check does.
        TestBackend.waitForReplies();
        return a;
    }

    /** Rows of the activity's list, header left out. */
    static int rows(Activity a) {
        View v = a.findViewById(R.id.test_list_view);
        // The checkout screen's list is test_list_view and the my-coupons screen's is my_listview,
        // so one helper serves both.
        ListView list = (ListView) (v != null ? v : a.findViewById(R.id.my_listview));
        // Header views count in the adapter, so they are subtracted to leave only coupon rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
