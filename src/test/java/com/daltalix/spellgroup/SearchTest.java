/*
 * Robolectric tests of search, from the search tab through the search box to the result grid and
 * the goods detail. While a key is typed, the box shows suggestions in lv; otherwise it shows
 * history chips in fl_history. Submitting a key starts the result screen with the key under "key".
 * start() checks an intent's target and builds the screen, and click() taps a list row as a user
 * would. Each test restarts the backend and resets the static tab position.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.search.SearchDetailActivity;
import com.daltalix.spellgroup.ui.search.SearchEditActivity;
import com.daltalix.spellgroup.ui.search.SearchFragment;
import com.daltalix.spellgroup.ui.search.SearchingHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the 搜索 tab, the search box with history and suggestions, the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        // The tab's selected row is static: a fresh process starts on the first category.
        SearchFragment.POSITION = 0;
    }

    @Test
    public void searchTabSuggestionOpensResultsWhoseGoodsOpenTheDetail() {
        // rdo4 opens the search tab. Idling lets its category loads finish before texts are read.
        MainActivity main = StartTest.start();
        main.findViewById(R.id.rdo4).performClick();
        TestBackend.idle();
        List<String> tab = StartTest.texts(main.getWindow().getDecorView());
        // Passing the list as the message shows every text found if the check fails.
        assertTrue(tab.toString(), tab.containsAll(Arrays.asList("服饰", "食品", "家居", "女装", "男装")));
        main.findViewById(R.id.relative_to_search).performClick();
        SearchingHistoryActivity box = start(shadowOf(main).getNextStartedActivity(), SearchingHistoryActivity.class);

        ((EditText) box.findViewById(R.id.et_search)).setText("坚果");
        ListView lv = box.findViewById(R.id.lv);
        // Suggestions load after typing, so the test waits for the list to be visible and to hold
        // at least one row.
        TestBackend.waitUntil("suggestions", () -> lv.getVisibility() == View.VISIBLE && lv.getChildCount() > 0);
        assertEquals(Arrays.asList("每日坚果礼盒30包"), StartTest.texts(lv));
        // A key nothing matches clears the suggestions and shows the history again.
        ((EditText) box.findViewById(R.id.et_search)).setText("坚果榴莲");
        // An adapter count of zero shows that the list was emptied, not just hidden.
        TestBackend.waitUntil("no suggestions", () -> lv.getVisibility() == View.GONE && lv.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, box.findViewById(R.id.sc).getVisibility());
        ((EditText) box.findViewById(R.id.et_search)).setText("坚果");
        TestBackend.waitUntil("suggestions again", () -> lv.getVisibility() == View.VISIBLE && lv.getChildCount() > 0);
        click(lv, 0);
        SearchEditActivity results = start(shadowOf(box).getNextStartedActivity(), SearchEditActivity.class);
        // The box closes itself once it has started the results screen.
        assertTrue(box.isFinishing());

        AbsListView grid = results.findViewById(R.id.header_gridview);
        TestBackend.waitUntil("results", () -> grid.getChildCount() > 0);
        assertTrue(StartTest.texts(grid).contains("每日坚果礼盒30包"));
        click(grid, 0);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped goods' id as a string under good_id.
        assertEquals("5", detail.getStringExtra("good_id"));
        // The chosen suggestion is kept as history and shown as a chip next time.
        SearchingHistoryActivity again = start(new Intent(main, SearchingHistoryActivity.class), SearchingHistoryActivity.class);
        assertEquals(Arrays.asList("每日坚果礼盒30包"), StartTest.texts(again.findViewById(R.id.fl_history)));
    }

    @Test
    public void searchTabSubCategoryOpensItsGoodsPage() {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.rdo4).performClick();
        TestBackend.idle();
        // Row 1 of the left list selects the second category, whose sub-categories then fill
        // gv_right.
        click(main.findViewById(R.id.left_list_view), 1);
        TestBackend.idle();
        AbsListView right = main.findViewById(R.id.gv_right);
        assertEquals(Arrays.asList("零食", "水果"), StartTest.texts(right));
        click(right, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category's name travels as the page title.
        assertEquals("水果", next.getStringExtra("title"));
        SearchDetailActivity page = start(next, SearchDetailActivity.class);
        View root = page.getWindow().getDecorView();
        TestBackend.waitUntil("fruit", () -> StartTest.texts(root).containsAll(Arrays.asList("赣南脐橙5斤装", "日本进口白桃")));
        // Only goods of the chosen sub-category show; an item from its sibling is absent.
        assertFalse(StartTest.texts(root).contains("海苔脆片"));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndCleared() {
        SearchingHistoryActivity box;
        // Trace: 裙, then 桃, then 裙 again. The repeat moves to the front instead of being stored
        // twice, which gives 裙, 桃.
        for (String key : new String[]{"裙", "桃", "裙"}) {
            box = start(new Intent(), SearchingHistoryActivity.class);
            EditText et = box.findViewById(R.id.et_search);
            // Spaces around the key are trimmed before it is sent, so the extra equals the bare
            // key.
            et.setText("  " + key + " ");
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent next = shadowOf(box).getNextStartedActivity();
            assertEquals(key, next.getStringExtra("key"));
        }
        box = start(new Intent(), SearchingHistoryActivity.class);
        assertEquals(Arrays.asList("裙", "桃"), StartTest.texts(box.findViewById(R.id.fl_history)));
        // A chip searches its own key.
        ((ViewGroup) box.findViewById(R.id.fl_history)).getChildAt(1).performClick();
        assertEquals("桃", shadowOf(box).getNextStartedActivity().getStringExtra("key"));

        box = start(new Intent(), SearchingHistoryActivity.class);
        box.findViewById(R.id.tv_clean).performClick();
        assertEquals(0, ((ViewGroup) box.findViewById(R.id.fl_history)).getChildCount());
        box = start(new Intent(), SearchingHistoryActivity.class);
        // Clearing is stored, so a new box still shows no chips.
        assertEquals(0, ((ViewGroup) box.findViewById(R.id.fl_history)).getChildCount());
    }

    @Test
    public void emptyKeyIsRefusedAndUnknownKeyShowsNoResult() {
        SearchingHistoryActivity box = start(new Intent(), SearchingHistoryActivity.class);
        EditText et = box.findViewById(R.id.et_search);
        // A key of only spaces is empty after trimming.
        et.setText("   ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the box stays open.
        assertNull(shadowOf(box).getNextStartedActivity());
        assertFalse(box.isFinishing());

        SearchEditActivity results = start(new Intent().putExtra("key", "榴莲"), SearchEditActivity.class);
        View noData = results.findViewById(R.id.ll_no_data);
        TestBackend.waitUntil("no result", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals("抱歉，“榴莲”暂无搜索结果", ((TextView) results.findViewById(R.id.tv_result)).getText().toString());
        // With no result, the sort bar is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.title_check).getVisibility());
    }

    @Test
    public void resultsFollowTheChosenSortAndANewKey() {
        SearchEditActivity results = start(new Intent().putExtra("key", "套"), SearchEditActivity.class);
        AbsListView grid = results.findViewById(R.id.header_gridview);
        // Two goods match 套, and the default order puts the box set first.
        TestBackend.waitUntil("results", () -> grid.getChildCount() == 2);
        assertEquals("韩国保鲜盒套装", StartTest.texts(grid).get(0));
        results.findViewById(R.id.ll_select_sales).performClick();
        TestBackend.waitUntil("best selling first", () -> StartTest.texts(grid).get(0).equals("全棉四件套"));
        // The price header toggles: the first tap sorts cheapest first and the second tap dearest
        // first.
        results.findViewById(R.id.ll_price).performClick();
        TestBackend.waitUntil("cheapest first", () -> StartTest.texts(grid).get(0).equals("韩国保鲜盒套装"));
        results.findViewById(R.id.ll_price).performClick();
        TestBackend.waitUntil("dearest first", () -> StartTest.texts(grid).get(0).equals("全棉四件套"));

        EditText et = results.findViewById(R.id.et_search);
        et.setText("裙");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A key searched on the result screen reloads the same grid in place.
        TestBackend.waitUntil("new key", () -> grid.getChildCount() == 1 && StartTest.texts(grid).contains("高腰牛仔半身裙"));
    }

    /** Starts the screen an intent names (checked) or, for a test's own intent, the given one. */
    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Intents from the app already name a screen, and the check fails if it is not the
        // expected one. Test-made intents name none and are pointed at type.
        if (intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        // setup() runs the activity through create, start and resume, so views and first loads
        // exist on return.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void click(AbsListView list, int position) {
        // getChildAt counts visible rows, so the position matches only while the list is scrolled
        // to the top. An unlaid row is null.
        View row = list.getChildAt(position);
        // Passing the row, position and id as a tap would runs the list's item click listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
