package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.search.SearchActivity;
import com.daltalix.spellgroup.ui.search.SearchDetailActivity;
import com.daltalix.spellgroup.ui.shopping.AreaActivity;
import com.daltalix.spellgroup.ui.shopping.CategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.CategoryTest.page;
import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The version-1 categories, areas and search: CategoryActivity's tabs of a category's
 * children (CategoryFragment) or of the haitao zone (SearchMoreFragment), AreaActivity's country
 * page and SearchActivity's two-pane category browser.
 */
@RunWith(RobolectricTestRunner.class)
public class V1CategoriesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void aCategoryHasATabPerChildListingItsGoods() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("identity", "1314").putExtra("id", "1").putExtra("name", "服饰")).setup().get();
        await(category, "男士休闲衬衫");
        await(category, "纯棉印花T恤女");
        assertEquals("服饰", text(category, R.id.tv_category));
        assertEquals(Arrays.asList("女装", "男装"), StartTest.texts(category.findViewById(R.id.id_tablayout)));
        assertEquals(Arrays.asList("纯棉印花T恤女", "高腰牛仔半身裙"), names(page(category, 0)));
        assertEquals(Arrays.asList("男士休闲衬衫", "运动速干短裤"), names(page(category, 1)));
        clickItem(withText(category.findViewById(R.id.id_viewpager), "运动速干短裤"));
        assertEquals("4", started(category, DetailPageActivity.class).getStringExtra("goods_id"));

        // Asking for the next page at the end adds nothing twice.
        AbsListView grid = (AbsListView) withText(category.findViewById(R.id.id_viewpager), "纯棉印花T恤女").getRootView()
                .findViewById(R.id.swipe_target);
        dragUp(grid);
        assertEquals(Arrays.asList("纯棉印花T恤女", "高腰牛仔半身裙"), names(page(category, 0)));
    }

    /** The haitao zone: an "all" tab, then a tab per country; the goods come from goods/getMore. */
    @Test
    public void theHaitaoZoneHasAnAllTabThenOnePerCountry() {
        CategoryActivity haitao = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("identity", "520")).setup().get();
        await(haitao, "韩国保鲜盒套装");
        assertEquals("拼趣多商城", text(haitao, R.id.tv_category));
        assertEquals(Arrays.asList("全部", "日本馆", "韩国馆"), StartTest.texts(haitao.findViewById(R.id.id_tablayout)));
        TestBackend.waitUntil("all pages", () -> names(page(haitao, 1)).size() == 1 && names(page(haitao, 2)).size() == 1);
        TestBackend.waitForReplies();
        assertEquals(Arrays.asList("日本进口白桃", "韩国保鲜盒套装"), names(page(haitao, 0)));
        assertEquals(Arrays.asList("日本进口白桃"), names(page(haitao, 1)));
        assertEquals(Arrays.asList("韩国保鲜盒套装"), names(page(haitao, 2)));
    }

    @Test
    public void aCountryPageShowsItsNameBannerAndGoods() {
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, new Intent().putExtra("id", "102")).setup().get();
        await(area, "韩国保鲜盒套装");
        assertEquals("韩国馆", text(area, R.id.tv_area_activity));
        assertEquals(View.VISIBLE, area.findViewById(R.id.iv_area_activity).getVisibility());
        assertEquals(Arrays.asList("韩国保鲜盒套装"), names((View) area.findViewById(R.id.gv_area_goods)));
        scrollToEnd(area);
        assertEquals(Arrays.asList("韩国保鲜盒套装"), names((View) area.findViewById(R.id.gv_area_goods)));
        clickItem(withText(area.findViewById(R.id.gv_area_goods), "韩国保鲜盒套装"));
        assertEquals("10", started(area, DetailPageActivity.class).getStringExtra("goods_id"));
    }

    /**
     * Scrolls a version-1 area page to its end as a swipe does, and reports the scroll as the next
     * frame does: the page asks for its next page, its spinner showing until the reply is in.
     */
    static void scrollToEnd(Activity page) {
        ScrollView scroll = (ScrollView) page.findViewById(R.id.swipe_target);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Robolectric has no surface to draw a frame on, so the frame's report is made here.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue("next page asked", ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).isLoadingMore());
        TestBackend.waitForReplies();
    }

    /** What the server does not have is said in a toast, and nothing is shown. */
    @Test
    public void anUnknownCategoryOrCountrySaysSo() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("identity", "1314").putExtra("id", "9").putExtra("name", "数码")).setup().get();
        TestBackend.waitUntil("refused", () -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(), StartTest.texts(category.findViewById(R.id.id_tablayout)));
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, new Intent().putExtra("id", "109")).setup().get();
        TestBackend.waitUntil("refused", () -> "该馆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, area.findViewById(R.id.iv_area_activity).getVisibility());
    }

    /**
     * The haitao zone heads both panes; a left row marks itself; a sub-category opens the search
     * page with its own cat3 list, a right header with its cat2 list ("type" 1 for the haitao zone),
     * shown there as tabs of goods after an "all" tab.
     */
    @Test
    public void searchBrowsesTheCategoriesInTwoPanes() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView left = (ListView) search.findViewById(R.id.left_list_view);
        assertEquals(Arrays.asList("海淘专区", "服饰", "食品", "家居"), StartTest.texts(left));
        TextView food = (TextView) withText(left, "食品");
        assertEquals(search.getResources().getColor(R.color.black_color), food.getCurrentTextColor());
        ((View) food.getParent().getParent()).performClick();
        TestBackend.idle();
        assertEquals(search.getResources().getColor(R.color.red_color), ((TextView) withText(left, "食品")).getCurrentTextColor());

        View right = search.findViewById(R.id.swipe_target);
        clickItem(await(search, "零食"));
        Intent sub = started(search, SearchDetailActivity.class);
        assertEquals(Arrays.asList("3", "21", "0"), Arrays.asList(sub.getStringExtra("identity"), sub.getStringExtra("id_2"), sub.getStringExtra("type")));
        SearchDetailActivity snacks = Robolectric.buildActivity(SearchDetailActivity.class, sub).setup().get();
        await(snacks, "海苔脆片");
        TestBackend.waitForReplies();
        assertEquals("零食", text(snacks, R.id.tv_title));
        assertEquals(Arrays.asList("全部"), StartTest.texts(snacks.findViewById(R.id.id_tablayout)));
        assertEquals(Arrays.asList("每日坚果礼盒30包", "海苔脆片"), names(page(snacks, 0)));
        ListView rows = (ListView) right;
        rows.setSelection(0);
        TestBackend.waitUntil("first row", () -> withText(rows, "海淘专区") != null);
        ((View) withText(rows, "海淘专区").getParent()).performClick();
        Intent zone = started(search, SearchDetailActivity.class);
        assertEquals(Arrays.asList("2", "0", "1"), Arrays.asList(zone.getStringExtra("identity"), zone.getStringExtra("id_1"), zone.getStringExtra("type")));
        SearchDetailActivity countries = Robolectric.buildActivity(SearchDetailActivity.class, zone).setup().get();
        await(countries, "韩国保鲜盒套装");
        TestBackend.waitUntil("first country", () -> names(page(countries, 1)).size() == 1);
        TestBackend.waitForReplies();
        assertEquals(Arrays.asList("全部", "日本馆", "韩国馆"), StartTest.texts(countries.findViewById(R.id.id_tablayout)));
        assertEquals(Arrays.asList("日本进口白桃", "韩国保鲜盒套装"), names(page(countries, 0)));
        assertEquals(Arrays.asList("日本进口白桃"), names(page(countries, 1)));
    }

    @Test
    public void searchWithoutTheServerSaysSo() throws IOException {
        server.stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) search.findViewById(R.id.left_list_view)).getCount());
        // A server that takes the request and never answers keeps the screen from opening for 3
        // seconds at most.
        try (ServerSocket silent = new ServerSocket(URI.create(Api.BASE_URL).getPort())) {
            long start = System.currentTimeMillis();
            Robolectric.buildActivity(SearchActivity.class).setup();
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    /** The goods names that a list or grid shows. */
    static List<String> names(View list) {
        return names(StartTest.texts(list));
    }

    /** The goods names among texts. */
    static List<String> names(List<String> texts) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : texts) {
            if (HomeTest.BY_SALES.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** A finger drags the list up slowly from its last row and lets go, then the replies come. */
    static void dragUp(View list) {
        View first = ((AbsListView) list).getChildAt(((AbsListView) list).getChildCount() - 1);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - 50, 0));
        TestBackend.waitForReplies();
    }
}
