package com.daltalix.spellgroup;

import android.widget.EditText;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.ui.me.LoginActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Version-1 sign-in: ui/me/LoginActivity posts to its fixed host, which the one setting sends
 * to the backend stand-in's version-1 paths (user/getCode, user/confirm).
 */
@RunWith(RobolectricTestRunner.class)
public class V1LoginTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void smsCodeSignsInTheShopsUserWhomTheBaseClassGives() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, server, "13800000001");
        // The seed's user of that phone, the same one the current screens sign in.
        User user = login.getUser_2();
        assertEquals("1001", user.getUser_id());
        assertEquals("小米粒", user.getName());
        assertEquals("13800000001", user.getMobile());
        assertEquals("0", user.getUserdetails().getDaifukuan());
        assertEquals("小米粒", MyApplication.getInstance().getMyUserManager().getUser().getName());
        assertEquals("1001", EMClient.getInstance().getCurrentUser());
        // The code is spent at sign-in.
        assertNull(server.getShop().smsCode("13800000001"));
    }

    @Test
    public void shortInputWrongCodeAndThirdPartyAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_code_login_activity));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_mobile_login_activity)).setText("13800000002");
        click(login.findViewById(R.id.btn_login_login_activity));
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.tv_code_login_activity));
        TestBackend.waitUntil("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.getShop().smsCode("13800000002");
        ((EditText) login.findViewById(R.id.et_code_login_activity)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(login.getUser_2());

        // Third-party sign-in ends at the share stand-in, which has no platform app.
        click(login.findViewById(R.id.iv_qq_login_activity));
        assertEquals("登录错误", ShadowToast.getTextOfLatestToast());
        assertNull(login.getUser_2());
    }

    /** Signs in on the version-1 login screen as a user does: phone, code from the SMS, login. */
    static void signIn(LoginActivity login, BackendServer server, String mobile) {
        ((EditText) login.findViewById(R.id.et_mobile_login_activity)).setText(mobile);
        int toasts = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.tv_code_login_activity));
        // The screen's reply shows as a toast; waiting for it keeps it from covering a later step's.
        TestBackend.waitUntil("code sent", () -> ShadowToast.shownToastCount() > toasts && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_code_login_activity)).setText(server.getShop().smsCode(mobile));
        click(login.findViewById(R.id.btn_login_login_activity));
        TestBackend.waitUntil("signed in", login::isFinishing);
    }

    /** Signs in a version-1 user through a login screen of its own. */
    static void signIn(BackendServer server, String mobile) {
        signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), server, mobile);
    }
}
