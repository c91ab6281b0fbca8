/*
 * Tests the collections screen and the footprint screen against the test backend. Collections are
 * made with the posts the goods and store pages send, and footprints by opening goods detail
 * screens. Each screen is then driven by taps and checked both on its rows and on the server's own
 * lists. Lists fill asynchronously, so each check first waits for the adapter count and then idles
 * the looper so that rows exist as children.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.my.FootprintActivity;
import com.daltalix.spellgroup.ui.my.MyCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.LoginTest.post;
import static com.daltalix.spellgroup.MyPageTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections (goods and stores) and footprints (goods the user opened, edit and delete). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void collectedGoodsAndStoresShowInMyCollectionsAndGoodsCanBeRemoved() throws Exception {
        String token = LoginTest.signIn(server, "13800000001");
        // What the goods and store pages send when the heart is tapped.
        post("user/addGoodsCollect", "token", token, "goods_id", "5");
        post("user/addGoodsCollect", "token", token, "goods_id", "7");
        // Goods 5, then 7, then store 3: this order lets the newest-first rule be checked by
        // position.
        post("user/addStoreCollect", "token", token, "store_id", "3");
        MainActivity main = MyPageTest.startMain().get();
        click(main.findViewById(R.id.rdo5));
        MyCollectionActivity collect = Robolectric.buildActivity(MyCollectionActivity.class, opened(main, R.id.tv_my_collect)).setup().get();
        ListView goods = (ListView) collect.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("goods", () -> goods.getAdapter().getCount() == 2);
        // Once the count matches, idling lets the ListView lay out its children, which getChildAt
        // needs.
        TestBackend.idle();
        // Newest first.
        assertTrue(StartTest.texts(goods).toString(), StartTest.texts(goods.getChildAt(0)).contains("赣南脐橙5斤装"));
        // Position 1 holds goods 5, collected first; a null view is enough to reach the item
        // listener.
        goods.performItemClick(null, 1, 1);
        assertEquals("5", shadowOf(collect).getNextStartedActivity().getStringExtra("good_id"));

        click(collect.findViewById(R.id.tv_item_store));
        ListView stores = (ListView) collect.findViewById(R.id.swipe_target_store);
        TestBackend.waitUntil("stores", () -> stores.getAdapter().getCount() == 1);
        TestBackend.idle();
        List<String> row = StartTest.texts(stores.getChildAt(0));
        assertTrue(row.toString(), row.contains("好家居生活馆") && row.contains("4"));
        stores.performItemClick(null, 0, 0);
        Intent store = shadowOf(collect).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));

        // Goods tab: the row's menu removes the collection, and the list comes again from the server.
        click(collect.findViewById(R.id.tv_item_goods));
        // The first row's more button opens a popup window, reached through the application's
        // latest popup.
        click(goods.getChildAt(0).findViewById(R.id.tv_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel));
        TestBackend.waitUntil("removed", () -> goods.getAdapter().getCount() == 1);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // The server's total confirms the removal, not just the redrawn list.
        assertEquals(1, post("user/getGoodsCollectList", "token", token, "page", "1").getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void goodsOpenedShowAsFootprintsOfTheDayAndSelectedOnesAreDeleted() throws Exception {
        String token = LoginTest.signIn(server, "13800000002");
        // Goods 3 is opened twice with goods 8 between, so the footprints must merge the repeat
        // and put goods 3 first.
        for (String id : new String[]{"3", "8", "3"}) {
            GoodsDetailNewActivity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("good_id", id)).setup().get();
            // More than ten texts in the window means the detail has loaded; each opening records
            // a footprint.
            TestBackend.waitUntil("detail " + id, () -> StartTest.texts(detail.getWindow().getDecorView()).size() > 10);
        }
        FootprintActivity foot = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        ListView days = (ListView) foot.findViewById(R.id.lv_prom);
        TestBackend.waitUntil("footprints", () -> days.getAdapter().getCount() == 1);
        TestBackend.idle();
        List<String> today = StartTest.texts(days.getChildAt(0));
        // One row per goods, the one opened last first.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), today.get(0));
        assertTrue(today.toString(), today.indexOf("男士休闲衬衫") < today.indexOf("日本进口白桃") && today.lastIndexOf("男士休闲衬衫") == today.indexOf("男士休闲衬衫"));

        // The right button turns on edit mode, which shows the bottom delete bar.
        click(foot.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, foot.findViewById(R.id.ll_bottom).getVisibility());
        click(foot.findViewById(R.id.tv_delete));
        assertEquals("请选择您要删除的商品", ShadowToast.getTextOfLatestToast());
        // Each day row holds its own inner list; position 1 there is the second goods of the day,
        // the one opened earlier.
        ListView items = (ListView) ((ViewGroup) days.getChildAt(0)).findViewById(R.id.lv);
        items.performItemClick(null, 1, 1);
        click(foot.findViewById(R.id.tv_delete));
        // A finished delete hides the bar again, and the server then lists a single footprint.
        TestBackend.waitUntil("deleted", () -> foot.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        TestBackend.waitUntil("one left", () -> StartTest.texts(days).contains("男士休闲衬衫") && !StartTest.texts(days).contains("日本进口白桃"));
        assertEquals(1, post("user/getFootprints", "token", token, "page", "1").getAsJsonObject().getAsJsonArray("list").size());
    }
}
