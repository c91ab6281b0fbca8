/*
 * Opens the store screen for a store id, on a restarted backend with a user signed in. open waits
 * until the store name is filled and every pending reply has arrived. The first test reads store
 * 2's header and its goods in the default and newest-first orders, claims the first coupon twice,
 * and opens the first goods. The second test checks that the chat intent carries store 1, that a
 * coupon tap after signing out leads to login, and that an unknown id gives a toast. names reads
 * the grid through its adapter.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailStoreActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;

/** The version-1 store page (ui/detail/DetailStoreActivity), its goods in two orders and its coupons. */
@RunWith(RobolectricTestRunner.class)
public class V1StorePageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        V1LoginTest.signIn(server, "13800000001");
    }

    /** The store, its goods best selling first or newest first, and a coupon claimed once. */
    @Test
    public void theStoresGoodsAndACouponClaimedOnce() {
        DetailStoreActivity store = open("2");
        assertEquals("鲜果零食铺", text(store, R.id.tv_store_name));
        assertEquals("产地直发的水果和零食", text(store, R.id.tv_introduce));
        // The total of 4 matches the four names listed next.
        assertEquals("全部商品(4)", text(store, R.id.tv_total));
        // The default order is best selling first.
        assertEquals(Arrays.asList("每日坚果礼盒30包", "赣南脐橙5斤装", "海苔脆片", "日本进口白桃"), names(store));
        LoginTest.click(store.findViewById(R.id.tv_new));
        // Switching to newest first waits for a new reply, so the test polls the first name
        // instead of reading it at once.
        TestBackend.waitUntil("newest first", () -> names(store).get(0).equals("日本进口白桃"));

        RecyclerView coupons = store.findViewById(R.id.my_recycler_view);
        assertEquals("￥6", text(HomeTest.row(coupons, 0), R.id.tv_coupon_money));
        assertEquals("满50立减", text(HomeTest.row(coupons, 0), R.id.tv_condition));
        HomeTest.row(coupons, 0).performClick();
        // Claiming is checked through the server's toast, which comes back asynchronously.
        TestBackend.waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        HomeTest.row(coupons, 0).performClick();
        // A second tap on the same coupon is refused with a different message, so a coupon can be
        // claimed only once.
        TestBackend.waitUntil("once only", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

        // The grid is now in newest-first order, and its first cell opens goods 8.
        CategoryTest.clickItem(((GridView) store.findViewById(R.id.grid_view)).getChildAt(0));
        assertEquals("8", next(store, DetailPageActivity.class).getStringExtra("goods_id"));
    }

    /** Chat with the seller takes the store along; signed out, a coupon asks for the login; an unknown store is said so. */
    @Test
    public void chatSignedOutAndUnknownStore() {
        DetailStoreActivity store = open("1");
        LoginTest.click(store.findViewById(R.id.tv_contact));
        Intent chat = next(store, ChatActivity.class);
        assertEquals("2", chat.getStringExtra("type"));
        // The whole Store travels as a Serializable extra, with its id and mobile, next to type 2.
        Store seller = (Store) chat.getSerializableExtra("store");
        assertEquals("1", seller.getId());
        assertEquals("4000000001", seller.getMobile());

        // Clearing the user manager signs the user out while the page stays open, so the next
        // coupon tap finds no user.
        MyApplication.getInstance().getMyUserManager().clean();
        HomeTest.row(store.findViewById(R.id.my_recycler_view), 0).performClick();
        next(store, LoginActivity.class);

        // For store 9 the screen shows only the server's message, so the test waits for the toast.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DetailStoreActivity.class).putExtra("store_id", "9");
        Robolectric.buildActivity(DetailStoreActivity.class, unknown).setup();
        TestBackend.waitUntil("refused", () -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    static DetailStoreActivity open(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailStoreActivity.class).putExtra("store_id", storeId);
        DetailStoreActivity store = Robolectric.buildActivity(DetailStoreActivity.class, intent).setup().get();
        // A non-empty store name marks the first reply as shown.
        TestBackend.waitUntil("store shown", () -> text(store, R.id.tv_store_name).length() > 0);
        // The page asks for its first page twice (its refresh starts a request too); the later
        // reply would undo a re-sort made before it.
        TestBackend.waitForReplies();
        return store;
    }

    /**
     * Each cell's view is built from the adapter rather than read from the grid's children, so
     * goods that are not laid out still count.
     */
    static List<String> names(DetailStoreActivity store) {
        GridView grid = store.findViewById(R.id.grid_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            out.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_goods_name));
        return out;
    }
}
