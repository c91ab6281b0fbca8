package com.daltalix.spellgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.model.user.BaseAdPicModel;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.view.dialog.ActivityPayDialog;
import com.daltalix.spellgroup.view.loopviewpager.ShareCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed and "someone just opened a group" ticker, from the start of the program. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The seed's goods by sales, highest first: the order of the home feed. */
    static final List<String> BY_SALES = Arrays.asList("每日坚果礼盒30包", "运动速干短裤", "赣南脐橙5斤装", "海苔脆片", "全棉四件套",
            "纯棉印花T恤女", "羽丝绒枕头一对", "不粘炒锅32cm", "韩国保鲜盒套装", "高腰牛仔半身裙", "男士休闲衬衫", "日本进口白桃");

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void homeShowsColumnsAndAllPagesOfGoodsAndARowOpensTheGoods() {
        MainActivity main = StartTest.start();
        List<String> shown = StartTest.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("限时秒杀", "9块9", "严选", "省钱", "超市", "好货推荐")));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_listview);
        // Page 1 (10 goods and the coupon strip) below the header; pulling up at its end adds page 2.
        TestBackend.waitUntil("page 1", () -> list.getAdapter().getItemCount() == 1 + 11);
        row(list, 11);
        pull(main.findViewById(R.id.my_scrollview), -300);
        TestBackend.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 1 + 11 + 2);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i, R.id.tv_goods_name));
        }
        List<String> expected = new ArrayList<>(BY_SALES);
        expected.add(2, null);
        assertEquals(expected, rows);

        row(list, 1).findViewById(R.id.rl_goods).performClick();
        assertEquals("5", started(main, GoodsDetailNewActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void adsTheServerSendsOpenTheirPagesAndThePopupShowsOnce() {
        server.getShop().setHomePopup("11");
        MainActivity main = StartTest.start();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ActivityPayDialog && popup.isShowing());

        // A refresh of the feed asks the server again but does not show the popup twice.
        pull(main.findViewById(R.id.my_scrollview), 300);
        settle(1000);
        assertEquals(popup, ShadowDialog.getLatestDialog());

        popup.findViewById(R.id.iv_act).performClick();
        Intent web = started(main, CommonWebViewActivity.class);
        assertEquals(server.getOrigin() + "/share/goods/11", web.getStringExtra("url"));
        assertFalse(popup.isShowing());

        // Each banner card and the middle ad open the pages the server links them to.
        ViewGroup cards = main.findViewById(R.id.slide_viewPager);
        List<String> links = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            cards.getChildAt(i).findViewById(R.id.iv_ad).performClick();
            links.add(started(main, BrowserActivity.class).getStringExtra("url"));
        }
        Collections.sort(links);
        String goods = server.getOrigin() + "/share/goods/";
        assertEquals(Arrays.asList(goods + "1", goods + "11", goods + "5"), links);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_activity).getVisibility());
        main.findViewById(R.id.iv_activity).performClick();
        assertEquals(goods + "4", started(main, BrowserActivity.class).getStringExtra("url"));
    }

    /** A reload that brings fewer banner cards than before shows the new ones, opening on the middle card. */
    @Test
    public void fewerBannerCardsOnAReloadReplaceTheOldOnes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareCardView cards = new ShareCardView(host);
        host.setContentView(cards);
        cards.setCardData(Arrays.asList(new BaseAdPicModel(), new BaseAdPicModel(), new BaseAdPicModel()));
        ShadowLooper.idleMainLooper();
        cards.setCardData(Arrays.asList(new BaseAdPicModel(), new BaseAdPicModel()));
        assertEquals(2, ((ViewGroup) cards.findViewById(R.id.slide_viewGroup)).getChildCount());
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.slide_viewPager)).getCurrentItem());
    }

    @Test
    public void tickerShowsTheNewestGroupsInTurnAndOpensTheGroup() {
        MainActivity main = StartTest.start();
        TestBackend.waitUntil("first ticker", () -> tickerText() != null);
        // Newest first: group 1 was opened 4 hours ago by 阿青, group 3 12 hours ago by 阿青.
        assertEquals("阿青   4小时前开团了", tickerText());
        PopupWindow first = latestPopup();
        first.getContentView().performClick();
        assertEquals("1", started(main, GroupDetialActivity.class).getStringExtra("prom_id"));

        TestBackend.waitUntil("second ticker", () -> latestPopup() != first);
        assertEquals("阿青   12小时前开团了", tickerText());
    }

    @Test
    public void tickerStopsWhileAnotherTabIsShownAndStartsAgainOnReturn() {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.rdo2).performClick();
        // 20 s on the clock: no popup over the ranking tab.
        settle(20000);
        assertEquals(null, tickerText());

        main.findViewById(R.id.rdo1).performClick();
        TestBackend.waitUntil("ticker after return", () -> tickerText() != null);
        assertEquals("阿青   4小时前开团了", tickerText());
    }

    /** Runs the main looper for ms on its clock, letting replies arrive meanwhile. */
    static void settle(int ms) {
        for (int i = 0; i < ms / 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (i % 10 == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the ticker popup that shows now, or null. */
    static String tickerText() {
        PopupWindow p = latestPopup();
        if (p == null || !p.isShowing()) {
            return null;
        }
        return ((TextView) p.getContentView().findViewById(R.id.tips_msg)).getText().toString();
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestBackend.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view of a row, null if the row has no such view. */
    static String rowText(RecyclerView list, int position, int id) {
        TextView t = (TextView) row(list, position).findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The first visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows the text and returns its view. */
    static View await(Activity a, String text) {
        TestBackend.waitUntil("text " + text, () -> withText(a.getWindow().getDecorView(), text) != null);
        return withText(a.getWindow().getDecorView(), text);
    }

    /** A finger drag on a view: dy > 0 pulls down, dy < 0 pulls up. */
    static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** The intent of the activity started last, which must be of the given class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
