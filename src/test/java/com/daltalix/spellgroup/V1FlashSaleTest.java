/*
 * Tests the version-1 flash sale and 9.9 zone screens against a restarted backend. The slot the
 * flash screen is expected to choose is worked out from the wall clock and the slot hours and
 * goods of FlashSaleTest. Whether a tap opens the goods page or shows a toast likewise depends on
 * whether that slot's start has passed. The 9.9 tests check the grids' contents, the intents their
 * clicks start, and that loading more leaves each grid unchanged. The class runs with a
 * 1200dp-tall screen configuration.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.cat.FlashSaleActivity;
import com.daltalix.spellgroup.ui.cat.SpecialNineActivity;
import com.daltalix.spellgroup.ui.cat.SpecialNineCategoryActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.FlashSaleTest.GOODS;
import static com.daltalix.spellgroup.FlashSaleTest.HOURS;
import static com.daltalix.spellgroup.FlashSaleTest.start;
import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.LoginTest.text;
import static com.daltalix.spellgroup.V1CategoriesTest.dragUp;
import static com.daltalix.spellgroup.V1CategoriesTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version-1 flash sale (ui/cat/FlashSaleActivity: today's slots, the goods of a slot,
 * load more) and 9.9 zone (ui/cat/SpecialNineActivity) with its category page
 * (ui/cat/SpecialNineCategoryActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class V1FlashSaleTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    /**
     * The first slot still to come is chosen (the last one once all have begun); a slot's goods
     * open their page only once it has begun.
     */
    @Test
    public void theComingSlotIsChosenAndAStartedSlotsGoodsOpen() {
        // The clock is read once, so the expected slot and the begun checks below agree on the
        // same instant.
        long now = System.currentTimeMillis();
        // If no slot lies ahead, the last slot is kept.
        int first = HOURS.length - 1;
        // Walking downward, each still-future slot overwrites first, so the lowest future index
        // wins. With hours 10, 15 and 20 and now at 16:00, only i = 2 matches, so first = 2. At
        // 09:00 it ends at 0, and at 21:00 it stays 2.
        for (int i = HOURS.length - 1; i >= 0; i--) if (now < start(HOURS[i])) first = i;
        // An effectively final copy for the lambda below.
        int coming = first;
        FlashSaleActivity flash = Robolectric.buildActivity(FlashSaleActivity.class).setup().get();
        ListView list = (ListView) flash.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("slot goods", () -> names(list).equals(GOODS.get(coming)));
        RecyclerView slots = (RecyclerView) flash.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(Arrays.asList("10:00", "15:00", "20:00"), Arrays.asList(slot(slots, 0), slot(slots, 1), slot(slots, 2)));
        // Usually the chosen slot has not begun, so a toast is expected. It has begun only in the
        // all-started fallback.
        tap(flash, list, GOODS.get(coming).get(0), now >= start(HOURS[coming]));

        // Clicking the first slot's item view switches the list to that slot's goods.
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.waitUntil("first slot", () -> names(list).equals(GOODS.get(0)));
        tap(flash, list, "海苔脆片", now >= start(HOURS[0]));
        // Dragging up triggers load-more, which must not append duplicates or further goods.
        dragUp(list);
        assertEquals(GOODS.get(0), names(list));
    }

    /** The banner, the 9.9 categories (each opens its page) and the 9.9 goods. */
    @Test
    public void nineZoneShowsItsCategoriesAndGoods() {
        SpecialNineActivity nine = Robolectric.buildActivity(SpecialNineActivity.class).setup().get();
        // Blocks until the 9.9 goods have arrived, so the grids below are filled.
        await(nine, "海苔脆片");
        assertEquals(View.VISIBLE, nine.findViewById(R.id.iv_banner_special_nine).getVisibility());
        View categories = nine.findViewById(R.id.gv_recommend_activity_special_nine);
        assertEquals(Arrays.asList("服饰9.9", "食品9.9"), StartTest.texts(categories));
        View goods = nine.findViewById(R.id.gv_activity_special_nine);
        assertEquals(Arrays.asList("运动速干短裤", "海苔脆片"), names(goods));
        clickItem(withText(goods, "运动速干短裤"));
        assertEquals("4", started(nine, DetailPageActivity.class).getStringExtra("goods_id"));
        clickItem(withText(categories, "食品9.9"));
        Intent page = started(nine, SpecialNineCategoryActivity.class);
        // The category page receives both the category id and the title it displays.
        assertEquals(Arrays.asList("2", "食品9.9"), Arrays.asList(page.getStringExtra("id"), page.getStringExtra("title")));

        // The next page adds nothing twice.
        ((SwipeToLoadLayout) nine.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Nothing is expected to change, so the test waits for all replies rather than for a
        // condition.
        TestBackend.waitForReplies();
        assertEquals(Arrays.asList("运动速干短裤", "海苔脆片"), names(goods));
    }

    @Test
    public void nineCategoryPageShowsItsTitleBannerAndGoods() {
        // The id and title extras are what the category page reads; id "1" is the 服饰9.9 category.
        SpecialNineCategoryActivity food = Robolectric.buildActivity(SpecialNineCategoryActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "服饰9.9")).setup().get();
        await(food, "运动速干短裤");
        assertEquals("服饰9.9", text(food, R.id.tv_area_activity));
        assertEquals(View.VISIBLE, food.findViewById(R.id.iv_area_activity).getVisibility());
        View grid = food.findViewById(R.id.gv_area_goods);
        assertEquals(Arrays.asList("运动速干短裤"), names(grid));
        // Scrolling to the end can start load-more, and the last assertion checks that the grid
        // still holds its one goods.
        V1CategoriesTest.scrollToEnd(food);
        clickItem(withText(grid, "运动速干短裤"));
        assertEquals("4", started(food, DetailPageActivity.class).getStringExtra("goods_id"));
        assertEquals(Arrays.asList("运动速干短裤"), names(grid));
    }

    /** Taps a goods of the list: its page opens if the slot has begun, else a toast says it has not. */
    private static void tap(FlashSaleActivity flash, ListView list, String name, boolean begun) {
        // Clearing earlier toasts ensures the toast checked below comes from this tap.
        ShadowToast.reset();
        clickItem(withText(list, name));
        if (begun) {
            assertEquals(DetailPageActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        } else {
            assertEquals("亲，活动还没开始", ShadowToast.getTextOfLatestToast());
            // A slot that has not begun must not start any screen in addition to the toast.
            assertNull(shadowOf(flash).getNextStartedActivity());
        }
    }

    /** The hour a slot shows. */
    private static String slot(RecyclerView slots, int position) {
        // The hour is the first text inside the slot's item view.
        return StartTest.texts(slots.findViewHolderForAdapterPosition(position).itemView).get(0);
    }
}
