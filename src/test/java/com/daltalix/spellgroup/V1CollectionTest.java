/*
 * Exercises the version-1 collection screen against a freshly restarted local backend. Setup
 * collects three goods over HTTP with a token of its own, then signs the app in as the same phone
 * number so the screen's first request sees them. The test waits for the list to fill and checks
 * that load-more adds nothing. It then opens a row with synthetic touch events, taps its delete
 * button, waits for the row to go, and clicks a remaining row to check the goods page intent.
 */
package com.daltalix.spellgroup;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.me.MyCollectionActivity;
import com.daltalix.spellgroup.view.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Version-1 collections (ui/me/MyCollectionActivity): the goods the user collected, load
 * more, and a row slid open to its delete button.
 */
@RunWith(RobolectricTestRunner.class)
public class V1CollectionTest {
    /**
     * Passed to signIn so that the app signs in against this test's restarted server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // Collecting needs a token of its own, because the app has not signed in yet.
        String token = CheckoutTest.login("13800000001");
        for (String id : new String[]{"2", "7", "9"}) post("user/addGoodsCollect", "token", token, "goods_id", id);
        // Signing the app in only after collecting lets the screen's first request already return
        // all three goods.
        V1LoginTest.signIn(server, "13800000001");
    }

    /** Replies still on their way (the screens ask again when their refresh starts) come in before the next test. */
    @After
    public void tearDown() {
        TestBackend.waitForReplies();
    }

    @Test
    public void aRowSlidOpenDeletesItsGoods() {
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        SwipeMenuListView list = (SwipeMenuListView) collection.findViewById(R.id.swipe_target);
        // The list fills from an asynchronous reply, so the test waits for exactly three rows
        // before asserting.
        TestBackend.waitUntil("collection", () -> names(list).size() == 3);
        // The rows follow the server's order, not the order of the collect calls in setUp.
        assertEquals(Arrays.asList("不粘炒锅32cm", "赣南脐橙5斤装", "高腰牛仔半身裙"), names(list));
        assertTrue(StartTest.texts(list.getChildAt(2)).containsAll(Arrays.asList("3人团", "￥69.00", "单买价格 ￥89.00")));

        // All are on the first page: a second one adds none.
        SwipeToLoadLayout more = (SwipeToLoadLayout) collection.findViewById(R.id.swipeToLoadLayout);
        // Load-more is started by hand; the screen clears the flag once the second page's reply is
        // handled.
        more.setLoadingMore(true);
        TestBackend.waitUntil("second page", () -> !more.isLoadingMore());
        assertEquals(3, names(list).size());

        // A short drag springs back; a long one opens the row on its delete button.
        View row = list.getChildAt(1);
        // 30px stays under the distance that opens the menu, so the row scrolls back to 0.
        drag(list, row, 30);
        assertEquals(0, row.getScrollX());
        drag(list, row, 200);
        assertTrue(row.getScrollX() > 0);
        // x lies halfway across the revealed strip at the right edge: on a 480px list with scrollX
        // 160 it is 400. y is the row's centre.
        tap(list, list.getWidth() - row.getScrollX() / 2, row.getTop() + row.getHeight() / 2);
        // The middle row is the one that was slid open, so only it disappears.
        TestBackend.waitUntil("deleted", () -> names(list).equals(Arrays.asList("不粘炒锅32cm", "高腰牛仔半身裙")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        CategoryTest.clickItem(HomeTest.withText(list, "高腰牛仔半身裙"));
        // The remaining 高腰牛仔半身裙 row is goods "2" from setUp.
        assertEquals("2", HomeTest.started(collection, DetailPageActivity.class).getStringExtra("goods_id"));
    }

    /**
     * Reads only the children laid out on screen, not the adapter, so it counts visible rows.
     */
    static List<String> names(SwipeMenuListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_name_item_lv_my_collection)).getText().toString());
        return out;
    }

    /** A finger drawn leftwards across the row by dx pixels. */
    static void drag(View list, View row, float dx) {
        // One uptime value serves as the down time of every event, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10px in from the right edge at the row's vertical centre.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dx/10 each, 10ms apart: for dx = 200 the finger steps 20px left each time.
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - dx * i / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - dx, y, 0));
        // Lets the spring-back or open animation finish before scrollX is read.
        TestBackend.idle();
    }

    static void tap(View list, float x, float y) {
        // A down and an up at the same point 50ms apart count as a click rather than a drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestBackend.idle();
    }
}
