package com.daltalix.spellgroup;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher screen opens MainActivity, whose home tab shows goods from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
    }

    @Test
    public void welcomeOpensMainWhoseHomeTabShowsGoodsFromTheServer() {
        MainActivity main = start();
        List<String> shown = texts(main.getWindow().getDecorView());
        // The category tabs come from goExplore, the goods rows from the goods list of the seed.
        assertTrue(shown.toString(), shown.contains("服饰"));
        assertTrue(shown.toString(), shown.contains("纯棉印花T恤女"));
        assertEquals("首页", ((TextView) main.findViewById(R.id.rdo1)).getText().toString());
    }

    /** Boots WelcomeActivity as the launcher does and starts the MainActivity it opens. */
    static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.waitUntil("home goods", () -> texts(main.getWindow().getDecorView()).size() > 20);
        return main;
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
