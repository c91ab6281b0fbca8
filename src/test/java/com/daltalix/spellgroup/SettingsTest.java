package com.daltalix.spellgroup;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.my.setting.AboutActivity;
import com.daltalix.spellgroup.ui.my.setting.IdeaListActivity;
import com.daltalix.spellgroup.ui.my.setting.SetMessageActivity;
import com.daltalix.spellgroup.ui.my.setting.SettingActivity;
import com.daltalix.spellgroup.ui.my.setting.SuggestActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.SwitchView;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.MyPageTest.opened;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (message switch, feedback, cache, rating, about, logout) and push reset at logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndMyTabShowsLoggedOut() throws Exception {
        // The token the server issued is kept to compare with what settings displays and to probe
        // the server after logout.
        String token = LoginTest.signIn(server, "13800000001");
        ActivityController<MainActivity> c = MyPageTest.startMain();
        MainActivity main = c.get();
        // The nickname shown on this tab proves the signed-in user was loaded before settings are
        // opened from it.
        click(main.findViewById(R.id.rdo5));
        assertEquals("小米粒", text(main, R.id.tv_nickname));
        // opened supplies the Intent that tapping the settings icon starts, so SettingActivity
        // receives the same extras as in the app.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened(main, R.id.iv_setting)).setup().get();
        assertEquals(token, text(settings, R.id.tv_token));

        click(settings.findViewById(R.id.btn_logout));
        // Cancelling the confirmation must leave the stored token unchanged; this is checked
        // before the real logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertEquals(token, SPUtils.get(settings, "token", ""));
        click(settings.findViewById(R.id.btn_logout));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The logout result reaches the main thread later, so the test polls isFinishing instead
        // of asserting at once.
        TestBackend.waitUntil("logged out", settings::isFinishing);
        assertEquals("", SPUtils.get(settings, "token", ""));
        assertNull(MyApplication.getInstance().getMyUserManager().getUser());
        assertNull(EMClient.getInstance().getCurrentUser());
        // Pausing and resuming MainActivity is what a return from settings does; only then does
        // the My tab redraw in its logged-out form.
        c.pause().resume();
        assertEquals("点击登录", text(main, R.id.tv_nickname));
        // The server forgot the session: the old token no longer reads the order counts.
        assertEquals(401, LoginTest.call("user/getOrderCount", "token", token).get("code").getAsInt());
    }

    @Test
    public void feedbackTypesFromTheServerAndAnEmptyTextIsRefused() {
        LoginTest.signIn(server, "13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        IdeaListActivity ideas = Robolectric.buildActivity(IdeaListActivity.class, opened(settings, R.id.il_suggest)).setup().get();
        ListView lv = (ListView) ideas.findViewById(R.id.lv);
        // The list gets its adapter only once the feedback types have arrived from the server.
        TestBackend.waitUntil("feedback types", () -> lv.getAdapter() != null);
        assertEquals(4, lv.getAdapter().getCount());
        // Position 2 is the third type; its name must travel to SuggestActivity in the "name"
        // extra.
        lv.performItemClick(null, 2, 2);
        Intent form = shadowOf(ideas).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("物流问题", form.getStringExtra("name"));

        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, form).setup().get();
        assertEquals("物流问题", text(suggest, R.id.tv_title));
        // With the content field still empty, committing shows a prompt toast and the page stays
        // open.
        click(suggest.findViewById(R.id.tv_commit));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_content)).setText("快递三天没有更新");
        click(suggest.findViewById(R.id.tv_commit));
        // Once text is filled in, the page finishes after the server's reply is handled, which the
        // success toast then confirms.
        TestBackend.waitUntil("sent", suggest::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheIsMeasuredAndClearedAndTheOtherEntriesOpenTheirPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file is written before SettingActivity is built so that the size shown at setup
        // includes it: 3072 bytes / 1024 gives 3.0KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.cache"))) {
            out.write(new byte[3072]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本号 v4.0.3", text(settings, R.id.tv_version));
        assertTrue(texts(settings, R.id.il_clean).contains("3.0KB"));
        click(settings.findViewById(R.id.il_clean));
        // The label is polled because the cleared size is shown only after the clearing has run;
        // 0.0KB means nothing is left in the cache directory.
        TestBackend.waitUntil("cleared", () -> texts(settings, R.id.il_clean).contains("0.0KB"));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getCacheDir(), "img.cache").exists());

        // The rating entry opens the market page of this app's package.
        assertEquals("market://details?id=com.daltalix.spellgroup", opened(settings, R.id.il_comment).getDataString());
        // The about page repeats the version shown in settings, and its check entry opens the same
        // market page.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened(settings, R.id.il_about)).setup().get();
        assertTrue(texts(about, R.id.il_message).contains("当前版本 v4.0.3"));
        assertEquals("market://details?id=com.daltalix.spellgroup", opened(about, R.id.il_check).getDataString());
    }

    @Test
    public void messageSwitchMirrorsTheSystemNotificationSetting() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent next = opened(settings, R.id.il_message);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before SetMessageActivity is built, so the switch must
        // start in the off position.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<SetMessageActivity> c = Robolectric.buildActivity(SetMessageActivity.class, next).setup();
        SwitchView sv = (SwitchView) c.get().findViewById(R.id.sv);
        assertFalse(isOn(sv));
        // Tapping the switch opens the system's per-app notification settings for this package.
        Intent system = opened(c.get(), R.id.sv);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("com.daltalix.spellgroup", system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Turned on in the system settings: the switch shows it on return.
        shadowOf(nm).setNotificationsEnabled(true);
        // On resume the page reads the system setting again, and the switch follows it.
        c.pause().resume();
        assertTrue(isOn(sv));
    }

    /**
     * Collects the texts of visible TextViews under the view with this id, in layout order,
     * skipping any subtree that is not VISIBLE.
     */
    static List<String> texts(Activity a, int id) {
        return StartTest.texts(a.findViewById(id));
    }

    /**
     * Reads SwitchView's private mOpened field by reflection; renaming that field makes this throw
     * NoSuchFieldException.
     */
    static boolean isOn(SwitchView sv) throws ReflectiveOperationException {
        Field f = SwitchView.class.getDeclaredField("mOpened");
        f.setAccessible(true);
        return f.getBoolean(sv);
    }
}
