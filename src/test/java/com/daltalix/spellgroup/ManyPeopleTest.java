package com.daltalix.spellgroup;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.many.ManyPeopleActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.HomeTest.started;
import static com.daltalix.spellgroup.HomeTest.withText;
import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.V1CategoriesTest.dragUp;
import static com.daltalix.spellgroup.V1CategoriesTest.names;
import static org.junit.Assert.assertEquals;

/**
 * Many-people groups (ui/many/ManyPeopleActivity): the open groups whose goods let some members
 * go free, chosen by price and by how many go free on the two RangeSeekBars, with load more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ManyPeopleTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    /** The newest group first; a row opens its group for a signed-in user. */
    @Test
    public void choosingHowManyGoFreeListsThoseGroups() {
        ManyPeopleActivity many = Robolectric.buildActivity(ManyPeopleActivity.class).setup().get();
        ListView list = (ListView) many.findViewById(R.id.swipe_target);
        List<String> all = Arrays.asList("纯棉印花T恤女", "运动速干短裤", "每日坚果礼盒30包");
        TestBackend.waitUntil("groups", () -> names(list).equals(all));
        // The first refresh asks twice; the later reply lands before the bar is moved.
        TestBackend.waitForReplies();
        assertEquals(Arrays.asList("运动速干短裤", "5人团免2", "￥9.90", "去开团"), StartTest.texts(list.getChildAt(2)));

        // Two or more go free: the lower thumb of the second bar (1 to 5) is dragged to 2.
        drag(bar(many, R.id.linear_free_number), 0, 0.25f);
        TestBackend.waitUntil("chosen", () -> names(list).equals(Arrays.asList("运动速干短裤")));
        clickItem(withText(list, "运动速干短裤"));
        started(many, LoginActivity.class);
        V1LoginTest.signIn(server, "13800000001");
        clickItem(withText(list, "运动速干短裤"));
        assertEquals("3", started(many, DetailPromActivity.class).getStringExtra("order_id"));
        dragUp(list);
        assertEquals(Arrays.asList("运动速干短裤"), names(list));
    }

    /** The buttons move the price bounds by one within 0 to 200. */
    @Test
    public void priceButtonsStopAtTheBarsEnds() {
        ManyPeopleActivity many = Robolectric.buildActivity(ManyPeopleActivity.class).setup().get();
        ListView list = (ListView) many.findViewById(R.id.swipe_target);
        TestBackend.waitUntil("groups", () -> names(list).size() == 3);
        TestBackend.waitForReplies();
        click(many.findViewById(R.id.iv_price_reduce));
        assertEquals("已经是最小价格", ShadowToast.getTextOfLatestToast());
        // Up to 200 the upper bound moves and the list reloads; past it, a toast.
        drag(bar(many, R.id.linear_price), 1, 0.995f);
        click(many.findViewById(R.id.iv_price_increase));
        TestBackend.waitForReplies();
        click(many.findViewById(R.id.iv_price_increase));
        assertEquals("已经是最大价格了", ShadowToast.getTextOfLatestToast());
        // The lower bound dragged to 30 leaves the group of 59.00 only.
        drag(bar(many, R.id.linear_price), 0, 0.15f);
        TestBackend.waitUntil("dearer", () -> names(list).equals(Arrays.asList("每日坚果礼盒30包")));
    }

    /** The range bar that the header puts in this layout. */
    private static View bar(ManyPeopleActivity many, int layout) {
        return ((ViewGroup) many.findViewById(layout)).getChildAt(0);
    }

    /** A finger takes the thumb at one end (0 or 1) to a place on the bar (0 to 1) and lets go. */
    private static void drag(View bar, float from, float to) {
        float r = 10 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r, y = bar.getHeight() - r;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r + from * w, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, r + (from + to) / 2 * w, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, r + to * w, y, 0));
        TestBackend.idle();
    }
}
