/*
 * Robolectric tests cover the app's start: the splash ad's countdown, caching and tap, how the
 * server's start-up settings choose a launcher icon alias, deep-link forwarding, and the guide
 * pager's last page. Each test configures the restarted server first, then builds WelcomeActivity
 * or GulidActivity and waits for replies before asserting. Started screens are read from the app's
 * queue of started activities: started skips entries until it reaches the wanted class,
 * forgetStarted empties the queue, and both consume what they read. currentPage locates the pager
 * child being shown so its views can be clicked.
 */
package com.daltalix.spellgroup;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.GulidActivity;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.WelcomeActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch (splash ad, launcher icon alias, deep link) and guide pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Set in setUp for every test; gives the origin for URL checks and the shop for start-up
     * settings.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void adCountsDownThenOpensMainAndIsCachedForTheNextStart() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.tv_time);
        // The ad and its skip label appear only after the server replies.
        TestBackend.waitUntil("ad shown", () -> skip.getVisibility() == View.VISIBLE);
        assertEquals("跳过(2s)", skip.getText().toString());
        ImageView ad = welcome.findViewById(R.id.iv_welcome);
        TestBackend.waitUntil("ad picture", () -> ad.getDrawable() != null);
        TestBackend.waitUntil("countdown", () -> "跳过(1s)".equals(skip.getText().toString()));
        // While the label still shows 1s, MainActivity must not have started yet; it starts only
        // when the countdown ends.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        String adUrl = server.getOrigin() + "/img/startad_5.png";
        // The ad URL and the local file path are stored in preferences, which the next start
        // compares against.
        assertEquals(adUrl, SPUtils.get(welcome, "ad_name", ""));
        File cached = new File((String) SPUtils.get(welcome, "adPictureAddress", ""));
        assertTrue(cached.length() > 0);

        // The same ad next time is read from the file, not downloaded again; skip goes on at once.
        assertTrue(cached.setLastModified(1000000L));
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip2 = second.findViewById(R.id.tv_time);
        TestBackend.waitUntil("ad shown again", () -> skip2.getVisibility() == View.VISIBLE);
        assertEquals(1000000L, cached.lastModified());
        skip2.performClick();
        // Skip moves on at once and finishes the splash screen rather than waiting out the count.
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void tappingTheAdOpensMainWithTheAdPageInTheBrowser() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.waitUntil("ad shown", () -> welcome.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.iv_welcome).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(server.getOrigin() + "/share/goods/5", next.getStringExtra("url"));
        // MainActivity is built from the forwarded intent, and it then starts the browser with the
        // same url extra.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        Intent browser = started(BrowserActivity.class);
        assertEquals(server.getOrigin() + "/share/goods/5", browser.getStringExtra("url"));
    }

    @Test
    public void withoutAdTheSplashGoesOnAndTheIconTypeEnablesExactlyOneAlias() {
        // The first argument acts as the icon type, as the alias loop and icon_code check confirm,
        // and the empty second argument leaves no ad.
        server.getShop().setStartUp(3, "", 3);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_time).getVisibility());
        // Tapping the splash image without an ad does nothing more.
        shadowOf(welcome).getNextStartedActivity();
        welcome.findViewById(R.id.iv_welcome).performClick();
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        PackageManager pm = welcome.getPackageManager();
        for (int i = 1; i <= 5; i++) {
            ComponentName alias = new ComponentName(welcome, "com.daltalix.spellgroup.ui.ActivityAlias" + i);
            // Of aliases 1 to 5, only the one numbered by the icon type, here 3, is enabled and
            // the rest are disabled.
            assertEquals("alias " + i, i == 3 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
        }
        assertEquals(3, SPUtils.get(welcome, "icon_code", 0));
    }

    @Test
    public void deepLinkUrlIsForwardedToMainAndOpenedAndIconTypeZeroKeepsTheAliases() {
        server.getShop().setStartUp(0, "", 3);
        String page = server.getOrigin() + "/share/group/1";
        // The page is encoded into the url query parameter; WelcomeActivity forwards it decoded as
        // the url extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("spellgroup://open?url=" + Uri.encode(page)));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        TestBackend.waitUntil("MainActivity started", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(page, next.getStringExtra("url"));
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(page, started(BrowserActivity.class).getStringExtra("url"));
        for (int i = 1; i <= 5; i++) {
            ComponentName alias = new ComponentName(welcome, "com.daltalix.spellgroup.ui.ActivityAlias" + i);
            // With icon type 0 no alias setting is ever written, so all five stay at the default
            // state.
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, welcome.getPackageManager().getComponentEnabledSetting(alias));
        }
    }

    @Test
    public void guideLastPageStoresIsFirstAndOpensMain() {
        GulidActivity guide = Robolectric.buildActivity(GulidActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The category tree must arrive before the last page is used.
        TestBackend.waitUntil("category tree", () -> guide.getCats() != null);
        pager.setCurrentItem(3, false);
        TestBackend.idle();
        // Reaching the last page alone does not store is_first; only the tap does.
        assertFalse((Boolean) SPUtils.get(guide, "is_first", false));
        currentPage(pager).findViewById(R.id.iv_welcome).performClick();
        assertTrue((Boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "is_first", false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The next started screen of that class; the screens started before it are passed over. */
    static Intent started(Class<?> type) {
        // Each intent read is consumed even when it does not match, so later calls cannot see it;
        // intents without a component are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Forgets the screens started so far (e.g. the permission request MainActivity makes). */
    static void forgetStarted() {
        // Reads until the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** The page the pager shows now: the child laid out where the pager has scrolled to. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are laid side by side, so the shown page's left edge equals the pager's
            // scroll; e.g. with 480-wide pages, page 3 at left 1440 is shown when scrollX is 1440.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }
}
