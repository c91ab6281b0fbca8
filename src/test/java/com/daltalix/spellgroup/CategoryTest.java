/*
 * Robolectric tests of category browsing and themed goods zones, run with the h1200dp qualifier.
 * Each test restarts the backend and starts the main activity. It then taps tabs, list or grid
 * items, or columns, and builds each started screen from its Intent. Finally it waits for goods
 * text to appear. The helpers find the AdapterView item that holds a view and click it as an item
 * click would. They also read the texts of one ViewPager page, and check that a zone shows exactly
 * the named goods among HomeTest.BY_SALES.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.home.AreaActivity;
import com.daltalix.spellgroup.ui.home.CommonGoodsActivityActivity;
import com.daltalix.spellgroup.ui.home.NewDataDetailActivity;
import com.daltalix.spellgroup.ui.home.OverseasShoppingActivity;
import com.daltalix.spellgroup.ui.home.SaveMoneyActivity;
import com.daltalix.spellgroup.ui.home.SpecialNineActivity;
import com.daltalix.spellgroup.ui.home.StrictSelectionActivity;
import com.daltalix.spellgroup.ui.search.SearchDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.settle;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Category browsing from the home tabs, and theme zones from the home column grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
    }

    @Test
    public void categoryTabSubCategoryOpensItsGoodsAndAGoodsOpensTheDetail() {
        MainActivity main = StartTest.start();
        ((View) withText(main.findViewById(R.id.id_tablayout), "服饰").getParent()).performClick();
        // await waits for the text to appear. clickItem then taps the list item holding it, which
        // must start NewDataDetailActivity.
        clickItem(await(main, "男装"));
        Intent men = started(main, NewDataDetailActivity.class);
        // The sub-category's id is passed as the "id" extra, and the screen built from it loads
        // only that category's goods.
        assertEquals("12", men.getStringExtra("id"));
        NewDataDetailActivity detail = Robolectric.buildActivity(NewDataDetailActivity.class, men).setup().get();
        await(detail, "运动速干短裤");
        List<String> shown = page(detail, 0);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("男士休闲衬衫", "运动速干短裤")));
        // A good from the other sub-category must not appear on the first page.
        assertFalse(shown.toString(), shown.contains("纯棉印花T恤女"));

        clickItem(withText(detail.getWindow().getDecorView(), "运动速干短裤"));
        // Tapping a good passes its id to the detail screen as "good_id".
        assertEquals("4", started(detail, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void seeAllOfACategoryHasATabForTheWholeAndOneForEachSubCategory() {
        MainActivity main = StartTest.start();
        // "查看全部" is found inside the home view pager and opens the category with all its
        // sub-categories.
        clickItem(withText(main.findViewById(R.id.id_viewpager), "查看全部"));
        NewDataDetailActivity detail = Robolectric.buildActivity(NewDataDetailActivity.class, started(main, NewDataDetailActivity.class)).setup().get();
        await(detail, "运动速干短裤");
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.id_tablayout);
        // There are three tabs: the first shows the whole category and the other two show one
        // sub-category each.
        assertEquals(3, tabs.getTabCount());
        // Page 0 holds the goods of both sub-categories together.
        assertTrue(page(detail, 0).containsAll(Arrays.asList("纯棉印花T恤女", "高腰牛仔半身裙", "男士休闲衬衫", "运动速干短裤")));

        tabs.getTabAt(1).select();
        assertEquals("女装", tabs.getTabAt(1).getText().toString());
        // settle gives the pager time to switch pages and load the selected tab's goods before
        // page 1 is read.
        settle(500);
        List<String> women = page(detail, 1);
        assertTrue(women.toString(), women.containsAll(Arrays.asList("纯棉印花T恤女", "高腰牛仔半身裙")));
        // A good from the other sub-category is absent from this tab.
        assertFalse(women.toString(), women.contains("男士休闲衬衫"));
    }

    @Test
    public void nineZoneListsNineYuanGoodsAndItsAreaOnlyThoseOfTheArea() {
        MainActivity main = StartTest.start();
        SpecialNineActivity nine = open(main, "9块9", SpecialNineActivity.class);
        await(nine, "海苔脆片");
        // The nine zone lists its area entries alongside goods from more than one category.
        assertTrue(StartTest.texts(nine.getWindow().getDecorView()).containsAll(Arrays.asList("服饰9.9", "食品9.9", "运动速干短裤")));

        clickItem(withText(nine.getWindow().getDecorView(), "食品9.9"));
        Intent food = started(nine, AreaActivity.class);
        // An area opened from the nine zone is marked with type "exclusive_cat".
        assertEquals("exclusive_cat", food.getStringExtra("type"));
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, food).setup().get();
        await(area, "海苔脆片");
        // withText returns null when no view shows the text, so a good from outside the area must
        // be missing.
        assertEquals(null, withText(area.getWindow().getDecorView(), "运动速干短裤"));
    }

    @Test
    public void eachZoneOfTheColumnGridListsTheGoodsMarkedForIt() {
        MainActivity main = StartTest.start();
        zone(open(main, "严选", StrictSelectionActivity.class), "纯棉印花T恤女", "每日坚果礼盒30包", "羽丝绒枕头一对");
        zone(open(main, "省钱", SaveMoneyActivity.class), "男士休闲衬衫", "不粘炒锅32cm");
        CommonGoodsActivityActivity topic = open(main, "好货推荐", CommonGoodsActivityActivity.class);
        // This column passes "12" as its type extra, and the zone check below depends on that.
        assertEquals("12", topic.getIntent().getStringExtra("type"));
        zone(topic, "高腰牛仔半身裙", "赣南脐橙5斤装");
    }

    @Test
    public void overseasCountryStripAndGridOpenTheirCountrysGoods() {
        MainActivity main = StartTest.start();
        // Reached from the group page's column grid, which starts it without extras.
        OverseasShoppingActivity overseas = Robolectric.buildActivity(OverseasShoppingActivity.class,
                new Intent(main, OverseasShoppingActivity.class)).setup().get();
        await(overseas, "日本进口白桃");

        // The strip shows the countries' logos, 日本馆 first.
        ((RecyclerView) overseas.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchDetailActivity japan = Robolectric.buildActivity(SearchDetailActivity.class,
                started(overseas, SearchDetailActivity.class)).setup().get();
        await(japan, "日本进口白桃");
        // The Japan search must not list the other country's goods.
        assertEquals(null, withText(japan.getWindow().getDecorView(), "韩国保鲜盒套装"));

        clickItem(withText(overseas.findViewById(R.id.grid_view_directory), "韩国馆"));
        Intent korea = started(overseas, AreaActivity.class);
        // Grid entries open AreaActivity with type "countries_type" instead of the search screen
        // used by the strip.
        assertEquals("countries_type", korea.getStringExtra("type"));
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, korea).setup().get();
        await(area, "韩国保鲜盒套装");
        assertEquals(null, withText(area.getWindow().getDecorView(), "日本进口白桃"));

        // relative_all opens a search that must list goods from both countries.
        overseas.findViewById(R.id.relative_all).performClick();
        SearchDetailActivity all = Robolectric.buildActivity(SearchDetailActivity.class,
                started(overseas, SearchDetailActivity.class)).setup().get();
        await(all, "韩国保鲜盒套装");
        await(all, "日本进口白桃");
    }

    /** Taps a column of the home grid and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity main, String column, Class<T> cls) {
        // Clicks the item view itself instead of calling the AdapterView's performItemClick, as
        // clickItem does.
        item(withText(main.getWindow().getDecorView(), column)).performClick();
        return Robolectric.buildActivity(cls, started(main, cls)).setup().get();
    }

    /** A zone shows exactly the goods named. */
    static void zone(Activity a, String... goods) {
        // await waits for the first good to appear, so the other texts are read only once the list
        // has loaded.
        await(a, goods[0]);
        List<String> shown = StartTest.texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(goods)));
        // Checks each name in BY_SALES: it must be shown exactly when it is among goods. For
        // example, a name shown but not passed fails, and the message names it.
        for (String name : HomeTest.BY_SALES) {
            assertEquals(name, Arrays.asList(goods).contains(name), shown.contains(name));
        }
    }

    /** The texts of one page of the activity's view pager. */
    static List<String> page(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.id_viewpager);
        // Reads the view of the fragment the pager adapter returns for page i. This is null if
        // that fragment has no view.
        return StartTest.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
    }

    /** The item view of a list or grid that holds this view. */
    static View item(View inItem) {
        View item = inItem;
        // Walks up the parents until one is an AdapterView. It fails with an exception when no
        // ancestor is an AdapterView.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** Taps the item of a list or grid that holds this view, as a finger would. */
    static void clickItem(View inItem) {
        View item = item(inItem);
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        // performItemClick with the item's real position and id runs the list's
        // OnItemClickListener, as a tap on that item does.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }
}
