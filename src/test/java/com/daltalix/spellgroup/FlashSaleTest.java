/*
 * Checks the flash sale screen against the seeded slots: the slot titles, the goods of each slot
 * and the detail page a goods opens. HOURS and GOODS describe the seed and are indexed together,
 * so slot i starts at HOURS[i] and lists GOODS.get(i). start turns an hour into today's local
 * time, so the expected titles can be worked out from the real clock. The h1200dp qualifier gives
 * the screen a height of 1200dp. One test holds the server's shop lock so the slots cannot arrive
 * while it pulls to refresh.
 */
package com.daltalix.spellgroup;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.home.FlashSaleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.HomeTest.await;
import static com.daltalix.spellgroup.HomeTest.pull;
import static com.daltalix.spellgroup.HomeTest.settle;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Flash sale: today's time slots and the goods of the chosen slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FlashSaleTest {
    /** The seed's slots: start hour and goods. */
    static final int[] HOURS = {10, 15, 20};
    /**
     * Goods names per slot, in list order; choose compares the shown names with these lists using
     * equals, so the order matters.
     */
    static final List<List<String>> GOODS = Arrays.asList(Arrays.asList("运动速干短裤", "海苔脆片", "高腰牛仔半身裙"),
            Arrays.asList("每日坚果礼盒30包", "赣南脐橙5斤装"), Arrays.asList("纯棉印花T恤女", "不粘炒锅32cm", "羽丝绒枕头一对"));

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server handle is kept so the pull test can lock its shop.
        server = TestBackend.restart();
    }

    @Test
    public void choosingASlotListsItsGoodsAndAGoodsOpensTheDetail() {
        FlashSaleActivity flash = CategoryTest.open(StartTest.start(), "限时秒杀", FlashSaleActivity.class);
        // Waits for the last slot's time to appear, then finds the horizontal slot list from that
        // view's root.
        RecyclerView slots = (RecyclerView) await(flash, "20:00").getRootView().findViewById(R.id.id_recyclerview_horizontal);
        assertTrue(StartTest.texts(slots).containsAll(Arrays.asList("10:00", "15:00", "20:00")));

        // The slot underway is chosen by the screen itself, so goods appear before any tap.
        TestBackend.waitUntil("goods of the slot underway", () -> names(flash).size() > 0);

        // 150 left out of 1024 + 150 = 1174 is about 12.8%, and the screen shows 12, so the
        // percentage is cut down rather than rounded.
        choose(flash, slots, 0);
        // 运动速干短裤: 1024 sold, 3 x 50 left.
        assertTrue(StartTest.texts(flash.getWindow().getDecorView()).contains("剩余12%"));

        choose(flash, slots, 2);

        // The pan is in slot 2, and its goods id is 9.
        clickItem(withText(flash.findViewById(R.id.test_list_view), "不粘炒锅32cm"));
        assertEquals("9", started(flash, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void slotTitlesAndButtonsFollowTheClockAndTheSlotUnderwayIsChosen() {
        long now = System.currentTimeMillis();
        int underway = 0;
        String[] titles = new String[HOURS.length];
        for (int i = 0; i < HOURS.length; i++) {
            // The last slot ends at start(24), the next midnight; every other slot ends where the
            // next one starts.
            long next = i + 1 < HOURS.length ? start(HOURS[i + 1]) : start(24);
            // At 16:00, for example, this gives: slot 10 has started, slot 15 is underway, slot 20
            // is upcoming.
            titles[i] = now < start(HOURS[i]) ? "即将开抢" : now < next ? "抢购中" : "已开抢";
            // underway ends as the last slot whose start has passed, or stays 0 before 10:00.
            underway = now > start(HOURS[i]) ? i : underway;
        }
        FlashSaleActivity flash = Robolectric.buildActivity(FlashSaleActivity.class).setup().get();
        await(flash, GOODS.get(underway).get(0));
        List<String> shown = StartTest.texts(flash.getWindow().getDecorView());
        // Reads positions 2, 4 and 6 of the collected screen texts, so the test depends on the
        // order in which texts collects them.
        assertEquals(Arrays.asList(titles), Arrays.asList(shown.get(2), shown.get(4), shown.get(6)));
        assertEquals(GOODS.get(underway), names(flash));
        // Before 10:00, underway is 0 but its start has not passed, so the button reads not
        // started instead of buy now.
        assertTrue(shown.contains(now > start(HOURS[underway]) ? "马上抢" : "未开始"));
    }

    @Test
    public void aPullBeforeTheSlotsHaveArrivedAsksForNothing() {
        FlashSaleActivity flash;
        // While the server is held, the slots cannot arrive: no slot is chosen yet.
        synchronized (server.getShop()) {
            flash = Robolectric.buildActivity(FlashSaleActivity.class).setup().get();
            // Pulls the list down by 300; with no slot chosen yet, the refresh loads nothing and
            // the list stays empty.
            pull(flash.findViewById(R.id.list_view_frame), 300);
            settle(200);
            assertEquals(0, ((ListView) flash.findViewById(R.id.test_list_view)).getCount());
        }
        FlashSaleActivity shown = flash;
        TestBackend.waitUntil("slot goods", () -> names(shown).size() > 0);
        // Once the lock is released the slots and goods arrive, and no toast was ever raised, so
        // the early pull reported no error.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a slot and waits for its goods. */
    static void choose(FlashSaleActivity flash, RecyclerView slots, int slot) {
        // settle(300) gives the tap time to take effect; the wait then requires exactly that
        // slot's goods, in order.
        slots.findViewHolderForAdapterPosition(slot).itemView.performClick();
        settle(300);
        TestBackend.waitUntil("goods of slot " + slot, () -> names(flash).equals(GOODS.get(slot)));
    }

    /** Today's hour h, local time, in milliseconds. */
    static long start(int h) {
        Calendar c = Calendar.getInstance();
        // Clearing hours, minutes, seconds and milliseconds gives local midnight today, and h
        // hours are added to it.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The multiplication is done in long; start(24) is the next midnight.
        return c.getTimeInMillis() + h * 3600000L;
    }

    /** The goods names of the flash sale list, in order. */
    static List<String> names(FlashSaleActivity flash) {
        List<String> out = new java.util.ArrayList<>();
        ListView list = (ListView) flash.findViewById(R.id.test_list_view);
        // Only texts that are known goods names are kept, so prices and labels drop out; no name
        // appears in two slots, so none is added twice.
        for (String t : StartTest.texts(list)) {
            for (List<String> slot : GOODS) {
                if (slot.contains(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }
}
