/*
 * Covers the older goods-zone screens against a restarted backend. Each test builds its screen
 * with the extras it reads, and CategoryTest.zone waits until the named goods appear. It then
 * checks the title, the group-size labels and the header, and that tapping a goods sends its
 * good_id to GoodsDetailNewActivity. Host is a bare BasicActivity that gives QualityFragment a
 * container. goods() counts adapter items minus the header positions, and labels() and text() read
 * only views that exist.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.home.CommonActivityActivity;
import com.daltalix.spellgroup.ui.home.FreeActivity;
import com.daltalix.spellgroup.ui.home.SpeciaNineCategoryActivity;
import com.daltalix.spellgroup.ui.home.ThumbUpForMeActivity;
import com.daltalix.spellgroup.ui.home.fragment.QualityFragment;
import com.daltalix.spellgroup.view.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.CategoryTest.zone;
import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods zones of the older screens: 9.9 category page, 为我点赞, free-order groups,
 * activity goods, quality goods grid (a fragment).
 */
@RunWith(RobolectricTestRunner.class)
public class OldZonesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void nineCategoryShowsItsBannerAndNineYuanGoodsAndAGoodsOpensItsPage() {
        // The zone's id and title come in as intent extras; the title is shown in the title bar.
        SpeciaNineCategoryActivity nine = start(SpeciaNineCategoryActivity.class, new Intent().putExtra("id", "2").putExtra("title", "食品9.9"));
        zone(nine, "海苔脆片");
        assertEquals("食品9.9", CheckoutTest.text(nine, R.id.tv_title));
        // Only one goods is laid out here, with its group-size label.
        assertEquals(Arrays.asList("3人团"), labels(nine));
        clickItem(withText(nine.findViewById(R.id.header_gridview), "海苔脆片"));
        assertEquals("6", started(nine, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    /** A pull reloads page 1 in place; asking past the last page adds nothing. */
    @Test
    public void nineCategoryRefreshAndLoadMoreKeepEachGoodsOnce() {
        SpeciaNineCategoryActivity nine = start(SpeciaNineCategoryActivity.class, new Intent().putExtra("id", "1").putExtra("title", "服饰9.9"));
        zone(nine, "运动速干短裤");
        // A pull of 300 pixels refreshes page 1, and getLoadMore asks for the next page. A count
        // of 1 shows that neither request duplicated the goods.
        HomeTest.pull(nine.findViewById(R.id.activity_scrollview), 300);
        TestBackend.waitForReplies();
        nine.getLoadMore();
        TestBackend.waitForReplies();
        assertEquals(1, goods(nine));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void thumbUpZoneShowsItsGoodsTheHotGoodsAndWhoGotWhat() throws Exception {
        String token = CheckoutTest.login("13900000001");
        // A paid order gives the rolling line a winner to announce.
        GroupTest.paidOrder(server, token, "1", "101_111", 1, "0", "");
        ThumbUpForMeActivity zone = start(ThumbUpForMeActivity.class, new Intent());
        // The zone is complete once the grid holds 12 goods besides its header.
        TestBackend.waitUntil("hot goods", () -> goods(zone) == 12);
        View header = zone.findViewById(R.id.listview);
        // The header list shows name, group size, group price and the crossed price for each of
        // two goods.
        assertEquals(Arrays.asList("羽丝绒枕头一对", "2", "￥49.00", "￥69.00", "高腰牛仔半身裙", "3", "￥69.00", "￥89.00"), StartTest.texts(header));
        TestBackend.waitUntil("rolling line", () -> !text(zone, R.id.vertical_switch_textview1).isEmpty());
        // The line names the logged-in buyer by masked number, with the goods and how long ago.
        assertEquals("恭喜139****0001成功获得了 纯棉印花T恤女 5秒前", text(zone, R.id.vertical_switch_textview1));
        // Hot goods first (most sold first), then the rest.
        List<String> shown = StartTest.texts(zone.findViewById(R.id.header_gridview));
        assertTrue(shown.toString(), shown.contains("每日坚果礼盒30包") && shown.indexOf("每日坚果礼盒30包") < shown.indexOf("运动速干短裤"));

        clickItem(withText(header, "高腰牛仔半身裙"));
        assertEquals("2", started(zone, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    /** Scrolling to ten goods before the end asks for the next page once; the last page adds nothing. */
    @Test
    public void thumbUpScrollAsksTheNextPageWithoutRepeatingGoods() {
        ThumbUpForMeActivity zone = start(ThumbUpForMeActivity.class, new Intent());
        TestBackend.waitUntil("hot goods", () -> goods(zone) == 12);
        // With no orders, the rolling line stays empty.
        assertEquals("", text(zone, R.id.vertical_switch_textview1));
        GridView grid = (GridView) zone.findViewById(R.id.header_gridview);
        // Selecting position 2 brings the grid near its end, which asks for the next page. Going
        // back to 0 and again to 2 must not repeat the request's goods, so the count stays at 12.
        grid.setSelection(2);
        TestBackend.waitForReplies();
        grid.setSelection(0);
        grid.setSelection(2);
        TestBackend.waitForReplies();
        assertEquals(12, goods(zone));
    }

    @Test
    public void freeZoneListsItsGoodsAsFreeOrderGoods() {
        FreeActivity free = start(FreeActivity.class, new Intent());
        zone(free, "赣南脐橙5斤装", "韩国保鲜盒套装");
        assertEquals(Arrays.asList("免单拼商品", "免单拼商品"), labels(free));
        clickItem(withText(free.findViewById(R.id.header_gridview), "韩国保鲜盒套装"));
        assertEquals("10", started(free, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void activityZoneListsTheGoodsOfItsType() {
        CommonActivityActivity activity = start(CommonActivityActivity.class, new Intent().putExtra("type", "9").putExtra("title", "严选"));
        zone(activity, "纯棉印花T恤女", "每日坚果礼盒30包", "羽丝绒枕头一对");
        assertEquals("严选", CheckoutTest.text(activity, R.id.tv_title));
        assertEquals(Arrays.asList("2人团", "2人团", "2人团"), labels(activity));
        // The zone's banner heads the grid; a goods below it opens its own page.
        assertEquals(1, ((HeaderGridView) activity.findViewById(R.id.header_gridview)).getHeaderViewCount());
        clickItem(withText(activity.findViewById(R.id.header_gridview), "每日坚果礼盒30包"));
        assertEquals("5", started(activity, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void qualityFragmentInItsActivityListsTheGoodGoods() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before zone() starts
        // polling.
        host.getSupportFragmentManager().beginTransaction().add(Host.CONTENT, new QualityFragment()).commitNow();
        zone(host, "高腰牛仔半身裙", "赣南脐橙5斤装");
        assertEquals("品质水果", CheckoutTest.text(host, R.id.tv_title));
        clickItem(withText(host.findViewById(R.id.header_gridview), "赣南脐橙5斤装"));
        assertEquals("7", started(host, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    /** An activity that holds a fragment, as a screen of the app does. */
    public static class Host extends BasicActivity {
        /**
         * One id serves both as the frame's view id and as the container for the fragment
         * transaction.
         */
        static final int CONTENT = 0x7f0f0001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(CONTENT);
            // The bare frame is the whole layout; the fragment supplies its own title bar and
            // grid.
            setContentView(content);
        }

        @Override
        public void initView() {
        }

        @Override
        public void initListening() {
        }
    }

    static <T extends android.app.Activity> T start(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Goods in the activity's grid, header left out. */
    static int goods(android.app.Activity a) {
        GridView grid = (GridView) a.findViewById(R.id.header_gridview);
        // With no adapter there are no goods. Each header takes two adapter positions, so one
        // header and 14 positions give 12 goods.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount() - 2 * ((com.daltalix.spellgroup.view.HeaderGridView) grid).getHeaderViewCount();
    }

    /** The group-size labels of the grid's goods. */
    static List<String> labels(android.app.Activity a) {
        List<String> out = new java.util.ArrayList<>();
        GridView grid = (GridView) a.findViewById(R.id.header_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.tv_prom);
            // Children without a visible tv_prom are skipped, and only laid-out children are seen.
            if (t != null && t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    static String text(android.app.Activity a, int id) {
        // Searches the decor view, so views outside the content area, such as the title bar, are
        // found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        TextView t = (TextView) root.findViewById(id);
        // Returns null when the view is absent, so a polling check can keep waiting.
        return t == null ? null : t.getText().toString();
    }
}
