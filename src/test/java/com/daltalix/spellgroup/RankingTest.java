/*
 * Tests the sales ranking tab on the main screen. The first page holds 10 goods; scrolling to its
 * end brings the remaining 2 of HomeTest.BY_SALES, and pulling down drops back to page one only.
 * It also checks the rank labels and that a row opens its goods. open() selects the tab through
 * radio button rdo2 and finds its list by fragment tag. rows() reads every position through the
 * adapter, so rows that are not on screen are included too.
 */
package com.daltalix.spellgroup;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.HomeTest.pull;
import static com.daltalix.spellgroup.HomeTest.started;
import static org.junit.Assert.assertEquals;

/** Rankings: the goods by sales, page by page, on the second tab. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a new backend, so the ranking always begins at page one.
        TestBackend.restart();
    }

    @Test
    public void rankingTabListsGoodsBySalesPageByPageAndARowOpensTheGoods() {
        MainActivity main = StartTest.start();
        ListView list = open(main);
        // The first page holds 10 rows; the whole ranking holds 12, so the second page brings only
        // 2.
        TestBackend.waitUntil("page 1", () -> list.getCount() == 10);
        assertEquals(HomeTest.BY_SALES.subList(0, 10), rows(list, R.id.tv_goods_name));

        // Scrolling to the end of the list loads the next page.
        list.setSelection(9);
        // Selecting row 9, the last of page one, is what starts the next load.
        TestBackend.waitUntil("page 2", () -> list.getCount() == 12);
        assertEquals(HomeTest.BY_SALES, rows(list, R.id.tv_goods_name));
        // Rank labels have two digits: row 0 reads 01 and row 11 reads 12.
        assertEquals("12", rows(list, R.id.tv_ranking).get(11));
        assertEquals("01", rows(list, R.id.tv_ranking).get(0));

        list.setSelection(0);
        // Waits until row 0 is the first visible row, so that getChildAt(0) is the top seller.
        TestBackend.waitUntil("top row", () -> list.getFirstVisiblePosition() == 0);
        clickItem(list.getChildAt(0).findViewById(R.id.tv_goods_name));
        // The top seller is goods 5, passed on as good_id.
        assertEquals("5", started(main, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void pullingDownReloadsTheFirstPageInPlaceOfAllPages() {
        MainActivity main = StartTest.start();
        ListView list = open(main);
        TestBackend.waitUntil("page 1", () -> list.getCount() == 10);
        list.setSelection(9);
        TestBackend.waitUntil("page 2", () -> list.getCount() == 12);
        list.setSelection(0);
        TestBackend.waitUntil("top row", () -> list.getFirstVisiblePosition() == 0);

        // The pull goes to the list's parent, 300 down, and is started only after the list is back
        // at its top.
        pull((View) list.getParent(), 300);
        // The count falls from 12 back to 10, so the refresh replaces the loaded pages rather than
        // adding to them.
        TestBackend.waitUntil("page 1 again", () -> list.getCount() == 10);
        assertEquals(HomeTest.BY_SALES.subList(0, 10), rows(list, R.id.tv_goods_name));
    }

    /** Taps the ranking tab and returns its list. */
    static ListView open(MainActivity main) {
        main.findViewById(R.id.rdo2).performClick();
        // Lets the tab switch finish before the fragment is looked up, since its view must exist
        // by then.
        TestBackend.idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("RankingListFragment").getView();
        return (ListView) tab.findViewById(R.id.test_list_view);
    }

    /** One text of every row, as the list's adapter draws the rows. */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView(i, null, list) inflates a fresh row for each position, including those
            // scrolled out of view.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }
}
