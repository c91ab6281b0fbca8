package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.webUtils.X5WebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and the H5 bridge. Under Robolectric the X5 view falls back to the system WebView,
 * which only records the URL: a test fetches that page from the backend stand-in and reports its
 * title to the screen's WebChromeClient as the engine would, and calls the bridge object
 * "webview" directly where the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void faqFromMyTabShowsItsPageAndItsHomeLinkGoesBackToTheMainScreen() throws IOException {
        MainActivity main = MyPageTest.startMain().get();
        LoginTest.click(main.findViewById(R.id.rdo5));
        Intent faq = MyPageTest.opened(main, R.id.rl_progrem);
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, faq).setup().get();
        String html = load(web);
        assertEquals("常见问题", LoginTest.text(web, R.id.tv_title));
        assertTrue(html.contains("webview.getHome()"));
        ((CommonWebViewActivity.ShaneJavaScriptInterface) bridge(web)).getHome();
        assertTrue(web.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void browserAndAgreementScreensShowThePagesTitles() throws IOException {
        // The group link of an order (group 1, goods 1, a 2-person group with one member so far).
        BrowserActivity group = browser(BrowserActivity.class, new Intent().putExtra("url", server.getOrigin() + "/share/group/1"));
        assertTrue(load(group).contains("还差1人成团"));
        assertEquals("拼团：纯棉印花T恤女", LoginTest.text(group, R.id.tv_title));
        // The coupon centre lists the shop's coupons.
        BrowserActivity coupons = browser(BrowserActivity.class, new Intent().putExtra("url", Api.BASE_URL + "page/couponCenter"));
        assertTrue(load(coupons).contains("<li>"));
        assertEquals("领券中心", LoginTest.text(coupons, R.id.tv_title));
        // The agreement from the login screen keeps the title it was opened with.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.click(login.findViewById(R.id.l_yhxy));
        WebViewActivity agreement = browser(WebViewActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(load(agreement).contains("<title>用户协议</title>"));
        assertEquals("用户协议", LoginTest.text(agreement, R.id.tv_title));
    }

    @Test
    public void bridgeCallsOpenTheScreensThePageAsksFor() throws IOException {
        // The home popup's page of goods 7.
        CommonWebViewActivity web = common(server.getOrigin() + "/share/goods/7");
        assertTrue(load(web).contains("webview.showGoodsDetails('7')"));
        assertEquals("赣南脐橙5斤装", LoginTest.text(web, R.id.tv_title));
        CommonWebViewActivity.ShaneJavaScriptInterface js = bridge(web);
        js.showGoodsDetails("7");
        assertEquals("7", next(web, GoodsDetailNewActivity.class).getStringExtra("good_id"));
        js.showStoreDetails("2");
        assertEquals("2", next(web, StoreActivity.class).getStringExtra("id"));
        js.showAppLoginView();
        next(web, LoginActivity.class);
        js.putActivity(GoodsDetailNewActivity.class.getName(), "{\"good_id\":\"3\",\"activ_type\":\"2\"}");
        Intent put = next(web, GoodsDetailNewActivity.class);
        assertEquals("3", put.getStringExtra("good_id"));
        assertEquals("2", put.getStringExtra("activ_type"));
        // A page's uuid is kept; an empty one does not replace it.
        js.showGoodsDetail("5", "u-77");
        js.showGoodsDetail("5", " ");
        assertEquals("5", next(web, GoodsDetailNewActivity.class).getStringExtra("good_id"));
        assertEquals("u-77", SPUtils.get(web, "uuid", ""));
        // Sharing asks for storage first; a refusal is told.
        js.share("0", server.getOrigin() + "/img/goods7.png");
        String[] perms = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        web.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了分享所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        js.closeWeb();
        assertTrue(web.isFinishing());
    }

    @Test
    public void getAppUserInfoAnswersTheSignedInUserAndNothingWhenSignedOut() throws IOException {
        CommonWebViewActivity out = common(Api.BASE_URL + "page/help");
        assertTrue(load(out).contains("webview.getAppUserInfo()"));
        JsonObject none = info(out);
        assertEquals("", none.get("token").getAsString());
        assertEquals("", none.get("name").getAsString());

        String token = LoginTest.signIn(server, "13900003101");
        // My coupons, as the my tab opens it: the page asks the bridge for the user.
        BrowserActivity in = browser(BrowserActivity.class, new Intent().putExtra("url", Api.BASE_URL + "page/myCoupon"));
        assertTrue(load(in).contains("webview.getAppUserInfo()"));
        JsonObject user = info(in);
        assertEquals(token, user.get("token").getAsString());
        assertEquals("用户3101", user.get("name").getAsString());
        assertEquals("a", user.get("terminal").getAsString());
        // A page from another origin gets no token and opens no screen by its name.
        CommonWebViewActivity other = common("http://elsewhere.example/page");
        assertEquals("", info(other).get("token").getAsString());
        bridge(other).putActivity(GoodsDetailNewActivity.class.getName(), "{\"good_id\":\"3\"}");
        assertNull(shadowOf(other).getNextStartedActivity());
        // With that token the coupon page lists the coupons the user claimed.
        LoginTest.post("user/hanldeUserCoupon", "token", token, "coupon_id", "1");
        assertTrue(fetch(Api.BASE_URL + "page/myCoupon?token=" + token).contains("未使用"));
        assertTrue(fetch(Api.BASE_URL + "page/myCoupon").contains("请登录后查看"));
    }

    private static <T extends Activity> T browser(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(GroupTest.app(), cls)).setup().get();
    }

    private static CommonWebViewActivity common(String url) {
        return browser(CommonWebViewActivity.class, new Intent().putExtra("url", url));
    }

    private static CommonWebViewActivity.ShaneJavaScriptInterface bridge(Activity a) {
        return (CommonWebViewActivity.ShaneJavaScriptInterface) shadowOf((android.webkit.WebView) web(a).getView())
                .getJavascriptInterface("webview");
    }

    private static JsonObject info(Activity a) {
        return new JsonParser().parse(bridge(a).getAppUserInfo()).getAsJsonObject();
    }

    private static X5WebView web(Activity a) {
        return (X5WebView) a.findViewById(R.id.web_view);
    }

    /** Loads the URL the screen's web view was given, as the engine does: the page, its title, done. */
    private static String load(Activity a) throws IOException {
        X5WebView w = web(a);
        String html = fetch(shadowOf((android.webkit.WebView) w.getView()).getLastLoadedUrl());
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        w.getWebChromeClient().onReceivedTitle(w, title);
        w.getWebChromeClient().onProgressChanged(w, 100);
        TestBackend.idle();
        return html;
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(c.getContentType(), c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static Intent next(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
