/*
 * Starts the ranking screen on a freshly restarted backend and waits until its list holds twelve
 * names. It then checks the sales order, the rank labels of rows 1, 9 and 10, a row's click to its
 * goods page, and that load more leaves the list unchanged. The h3000dp qualifier gives a tall
 * screen, so the rows read through getChildAt(8) and getChildAt(9) are laid out as children.
 */
package com.daltalix.spellgroup;

import android.widget.ListView;

import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.ranking.RankingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.HomeTest.BY_SALES;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.V1CategoriesTest.dragUp;
import static com.daltalix.spellgroup.V1CategoriesTest.names;
import static org.junit.Assert.assertEquals;

/** The version-1 ranking list (ui/ranking/RankingListActivity): the goods by sales, with load more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class V1RankingTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
    }

    /** Ranks one to nine are written with two digits; a row opens its goods; more pages add nothing twice. */
    @Test
    public void goodsAreRankedBySalesAndOpenTheirPage() {
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        ListView list = (ListView) ranking.findViewById(R.id.swipe_target);
        // The list fills from an asynchronous reply, so the test waits until it holds the twelve
        // names that BY_SALES is compared with.
        TestBackend.waitUntil("ranking", () -> names(list).size() == 12);
        assertEquals(BY_SALES, names(list));
        assertEquals(Arrays.asList("01", "每日坚果礼盒30包", "2人团", "￥59.00", "单买价格  ￥79.00"), StartTest.texts(list.getChildAt(0)));
        // Indices 8 and 9 straddle the two-digit boundary: rank 9 is padded to 09, and rank 10
        // stays 10.
        assertEquals("09", StartTest.texts(list.getChildAt(8)).get(0));
        assertEquals("10", StartTest.texts(list.getChildAt(9)).get(0));
        clickItem(withText(list, "海苔脆片"));
        assertEquals("6", started(ranking, DetailPageActivity.class).getStringExtra("goods_id"));
        // Dragging up asks for the next page, and comparing with BY_SALES again shows that no row
        // was appended twice.
        dragUp(list);
        assertEquals(BY_SALES, names(list));
    }
}
