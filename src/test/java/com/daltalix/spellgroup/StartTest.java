package com.daltalix.spellgroup;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher screen opens MainActivity, whose home tab shows goods from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
    }

    @Test
    public void welcomeOpensMainWhoseHomeTabShowsGoodsFromTheServer() {
        MainActivity main = start();
        // The category tabs come from goExplore, the goods rows from the home feed of the seed.
        List<String> tabs = texts(main.findViewById(R.id.id_tablayout));
        assertEquals(Arrays.asList("首页", "服饰", "食品", "家居"), tabs);
        List<String> shown = texts(homePage(main));
        assertTrue(shown.toString(), shown.contains("每日坚果礼盒30包"));
        assertEquals("首页", ((TextView) main.findViewById(R.id.rdo1)).getText().toString());
        // A second main screen (the orders' "back to home" buttons start one) has the same tabs.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(tabs, texts(again.findViewById(R.id.id_tablayout)));
    }

    /** Boots WelcomeActivity as the launcher does and starts the MainActivity it opens, once the home feed is shown. */
    static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The category pages beside the home page fill in first; the wait is for the home feed's rows.
        RecyclerView feed = homePage(main).findViewById(R.id.my_listview);
        TestBackend.waitUntil("home feed", () -> feed.getAdapter().getItemCount() > 1 && !feed.isLayoutRequested());
        return main;
    }

    /** The page the home tab shows: the current page of the category pager (the category pages are kept beside it). */
    static View homePage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
