package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login (phone + SMS code, third-party stand-ins, user agreement) and push calls at login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void myTabLoginAreaOpensLoginAndSmsLoginSignsInANewUser() {
        // The controller is kept, not only the activity, so that the test can pause and resume
        // MainActivity later to make the My tab refresh.
        ActivityController<MainActivity> c = MyPageTest.startMain();
        MainActivity main = c.get();
        // rdo5 switches to the My tab; with nobody signed in, its nickname field shows the login
        // prompt.
        click(main.findViewById(R.id.rdo5));
        assertEquals("点击登录", text(main, R.id.tv_nickname));
        click(main.findViewById(R.id.ll_login));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives LoginActivity the same extras that the main
        // screen sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        signIn(login, server, "13912345678");
        assertTrue(login.isFinishing());
        User user = MyApplication.getInstance().getMyUserManager().getUser();
        assertEquals("用户5678", user.getName());
        // The chat client must have been signed in as the same user id that the user manager
        // holds.
        assertEquals(user.getUser_id(), EMClient.getInstance().getCurrentUser());
        assertFalse(((String) SPUtils.get(login, "token", "")).isEmpty());
        // The code is spent at login.
        assertNull(server.getShop().smsCode("13912345678"));
        // Back on the My tab the new user shows.
        c.pause().resume();
        // The pause and resume above made the tab reload, so it now shows the new user's name
        // instead of the prompt.
        assertEquals("用户5678", text(main, R.id.tv_nickname));
    }

    @Test
    public void emptyPhoneMissingAgreementAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field still empty, asking for a code is refused with a toast.
        click(login.findViewById(R.id.tv_code_login_activity));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_mobile_login_activity)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_code_login_activity)).setText("0000");
        // The phone and code are filled in but the agreement is unticked, so login is refused for
        // the agreement first.
        click(login.findViewById(R.id.btn_login_login_activity));
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.tv_code_login_activity));
        // The button switching to the 60-second countdown is the sign that the code request came
        // back.
        TestBackend.waitUntil("code sent", () -> "(60)重新获取".equals(text(login, R.id.tv_code_login_activity)));
        String code = server.getShop().smsCode("13800000001");
        ((EditText) login.findViewById(R.id.et_code_login_activity)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open and stores no token, so reading with an empty default
        // gives the empty string.
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(login, "token", ""));
    }

    @Test
    public void thirdPartySignInEndsAtTheStandInAndAgreementOpensItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // Neither app is installed in the shadow package manager, so both taps stop at a toast
        // before any sign-in is tried.
        click(login.findViewById(R.id.iv_wx_login_activity));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_xl_login_activity));
        assertEquals("您还没有安装新浪微博", ShadowToast.getTextOfLatestToast());
        // With the QQ app on the phone the Umeng stand-in is asked, and it cannot sign in.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once a package with this name is installed the app finds it present, so the tap goes on
        // to the third-party sign-in, which then fails with a toast and stores no token.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(login.findViewById(R.id.iv_qq_login_activity));
        assertEquals("登录错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(login, "token", ""));

        click(login.findViewById(R.id.l_yhxy));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        // Only the end of the URL is checked, because its host comes from the configured base URL.
        assertTrue(page.getStringExtra("url").endsWith("/login/protocol"));
    }

    /** Signs in on the login screen as a user does: phone, agreement, code from the SMS, login. */
    static void signIn(LoginActivity login, BackendServer server, String mobile) {
        ((EditText) login.findViewById(R.id.et_mobile_login_activity)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.tv_code_login_activity));
        TestBackend.waitUntil("code sent", () -> "(60)重新获取".equals(text(login, R.id.tv_code_login_activity)));
        ((EditText) login.findViewById(R.id.et_code_login_activity)).setText(server.getShop().smsCode(mobile));
        click(login.findViewById(R.id.btn_login_login_activity));
        // The screen finishes only on a successful login, so this wait also proves that the code
        // was accepted.
        TestBackend.waitUntil("signed in", login::isFinishing);
    }

    /** Signs in through a login screen of its own; returns the token the app stored. */
    static String signIn(BackendServer server, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, server, mobile);
        // The empty string comes back if the login stored no token.
        return (String) SPUtils.get(login, "token", "");
    }

    /** A form post to the backend stand-in as the app sends it, for state a test sets up; the reply's result. */
    static JsonElement post(String path, String... kv) throws IOException {
        JsonObject env = call(path, kv);
        // Fails the test with the reply's msg unless code is 200, then unwraps data.result; use
        // call to see a refusal.
        assertEquals(env.get("msg").getAsString(), 200, env.get("code").getAsInt());
        return env.getAsJsonObject("data").get("result");
    }

    /** The same post; the whole reply (code, msg, data). */
    static JsonObject call(String path, String... kv) throws IOException {
        StringBuilder body = new StringBuilder();
        // Turns alternating key, value arguments into a form body, encoding the values only:
        // ("a","1","b","x y") gives a=1&b=x+y. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(Api.BASE_URL + path).openConnection();
        // Enabling output turns the HttpURLConnection request into a POST.
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so such replies reach the
        // caller as exceptions, not as envelopes.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * Clicks as a user does, one tap at a time: ButterKnife's click guard is static and is set free
     * again by a message posted to the clicked view, which a view closed at once never delivers.
     */
    static void click(View v) {
        // Every tap first opens the static guard again, so two taps in a row both count even if
        // the first one closed its view.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        assertTrue(v.performClick());
        // Runs the work the tap posted, so its effects can be asserted right away.
        TestBackend.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
