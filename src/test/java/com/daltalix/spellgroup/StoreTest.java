package com.daltalix.spellgroup;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.PromListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void storeFromGoodsPageShowsItsCouponsGroupsAndGoodsSortedByPrice() {
        // Goods 5 belongs to the store under test; tapping its shop row starts StoreActivity.
        GoodsDetailNewActivity goods = GoodsDetailTest.open("5");
        GoodsDetailTest.tap(goods.findViewById(R.id.ll_shop));
        StoreActivity s = open(shadowOf(goods).getNextStartedActivity());
        List<String> shown = StartTest.texts(s.getWindow().getDecorView());
        // The whole window is searched because the name, sold count, coupon, group and goods lie
        // in different parts of the page.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("鲜果零食铺", "已拼：4005件", "6", "老王", "每日坚果礼盒30包")));
        assertEquals(4, grid(s).getAdapter().getCount());

        // The price tab re-sorts the goods; name(s, 0) is polled because the new order arrives
        // after a reply.
        GoodsDetailTest.tap(s.findViewById(R.id.title_check).findViewById(R.id.ll_price));
        TestBackend.waitUntil("sorted by price", () -> "海苔脆片".equals(name(s, 0)));
        // Positions 1 and 3 pin the rest of the sorted order of the four goods.
        assertEquals("赣南脐橙5斤装", name(s, 1));
        assertEquals("每日坚果礼盒30包", name(s, 3));
        grid(s).performItemClick(null, 0, 0);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        // Goods id 6 at position 0 proves the click uses the sorted list, not the order first
        // loaded.
        assertEquals("6", next.getStringExtra("good_id"));
    }

    @Test
    public void collectingStoreAndClaimingItsCouponAreKeptByTheServer() throws Exception {
        StoreActivity s = open("2");
        GoodsDetailTest.tap(s.findViewById(R.id.ll_collect));
        // Collecting without a login sends the user to LoginActivity first.
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        CheckoutTest.login("13900000001");
        // The page is reopened after login so it loads again with the new session.
        s = open("2");
        GoodsDetailTest.tap(s.findViewById(R.id.ll_collect));
        // A copy that is never reassigned, since the lambda below cannot capture s, which is
        // reassigned.
        StoreActivity s1 = s;
        TestBackend.waitUntil("collected", () -> "已收藏".equals(GoodsDetailTest.text(s1, R.id.tv_collect)));
        AdapterView<?> coupons = (AdapterView<?>) s.findViewById(R.id.hlv_coupon);
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh page reads the collected state from the server, so this shows the server kept
        // it.
        StoreActivity again = open("2");
        assertEquals("已收藏", GoodsDetailTest.text(again, R.id.tv_collect));
        AdapterView<?> c = (AdapterView<?>) again.findViewById(R.id.hlv_coupon);
        c.performItemClick(c.getChildAt(0), 0, 0);
        // Claiming the same coupon a second time is refused by the server with a different toast.
        TestBackend.waitUntil("claimed once only", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storeGroupsOpenTheGroupAndTheFullListJoinsOne() {
        StoreActivity s = open("1");
        AdapterView<?> groups = (AdapterView<?>) s.findViewById(R.id.hlv_store_group);
        // The group list gets its adapter only after the groups reply is handled.
        TestBackend.waitUntil("groups", () -> groups.getAdapter() != null);
        assertEquals(2, groups.getAdapter().getCount());
        groups.performItemClick(null, 0, 0);
        Intent group = shadowOf(s).getNextStartedActivity();
        assertEquals(GroupDetialActivity.class.getName(), group.getComponent().getClassName());
        // The first store group opens GroupDetialActivity with prom_id 1.
        assertEquals("1", group.getStringExtra("prom_id"));

        // The group tip row opens the full list of this store's groups in PromListActivity.
        GoodsDetailTest.tap(s.findViewById(R.id.rl_group_tip));
        PromListActivity list = Robolectric.buildActivity(PromListActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_prom);
        TestBackend.waitUntil("store groups", () -> rows.getAdapter().getCount() == 2);
        // Running the looper once more lets the rows bind their texts after the count is reached.
        TestBackend.idle();
        List<String> shown = StartTest.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阿青", "纯棉印花T恤女", "1人", "运动速干短裤", "3人")));
        // The second row joins group 3 of goods 4; isProm "2" is the value this path passes.
        rows.performItemClick(null, 1, 1);
        Intent join = shadowOf(list).getNextStartedActivity();
        assertEquals("4", join.getStringExtra("good_id"));
        assertEquals("3", join.getStringExtra("prom_id"));
        assertEquals("2", join.getStringExtra("isProm"));
    }

    static StoreActivity open(String storeId) {
        // The store id travels in the "id" extra.
        return open(new Intent(GroupTest.app(), StoreActivity.class).putExtra("id", storeId));
    }

    static StoreActivity open(Intent intent) {
        StoreActivity s = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        // Each part of the page loads from its own reply, so all four must be present;
        // mCouponModels and mGoupList1 stay null until their replies are handled.
        TestBackend.waitUntil("store page", () -> GoodsDetailTest.text(s, R.id.tv_store_name).length() > 0
                && grid(s).getAdapter().getCount() > 0 && ReflectionHelpers.getField(s, "mCouponModels") != null
                && ReflectionHelpers.getField(s, "mGoupList1") != null);
        // Lets views posted for binding the loaded data be laid out before a test reads them.
        TestBackend.idle();
        return s;
    }

    static AdapterView<?> grid(StoreActivity s) {
        return (AdapterView<?>) s.findViewById(R.id.header_gridview);
    }

    @SuppressWarnings("unchecked")
    static String name(StoreActivity s, int i) {
        // Reads the private mGoodsModles list, so order checks follow the list the grid is built
        // from.
        return ((List<BaseGoodsModle>) ReflectionHelpers.getField(s, "mGoodsModles")).get(i).getGoods_name();
    }
}
