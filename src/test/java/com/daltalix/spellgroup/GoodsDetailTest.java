/*
 * Drives the goods detail page of the seeded shop: the spec popup and the checkout intent each buy
 * button builds, stock limits, collecting, the coupon popup, the share poster, and the links to
 * the store, the rules and chat. open builds the page for a goods id, and loaded polls private
 * fields through reflection until goods, specs and coupons have arrived. Taps go through tap and
 * click, which idle the main looper after each click so the next step sees its effects. popup
 * returns the latest popup window's content after asserting it is showing. qr reads the poster's
 * QR code with ZXing so it can be compared with the server's share link.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.ui.my.setting.GroupStepActivity;
import com.daltalix.spellgroup.view.listView.HorizontalListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Kept for paidOrder and for the origin the share link is built on.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void openingGroupOnGoodsPageTakesChosenSpecToCheckoutAsGroupOrder() throws Exception {
        CheckoutTest.login("13900000001");
        GoodsDetailNewActivity a = open("1");
        List<String> shown = StartTest.texts(a.getWindow().getDecorView());
        // The page must show the group price, the single price, the group size, the sold count,
        // the open group note, a group starter and the store name.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("纯棉印花T恤女", "￥29.90", "￥49.00", "(2人团)",
                "已售356件", "1人正在拼单，可直接参与", "阿青", "优选服饰旗舰店")));
        // ll_to_bug_two acts as the group button here, since its checkout intent carries the group
        // order values.
        tap(a.findViewById(R.id.ll_to_bug_two));
        View popup = popup();
        click(popup, "黑色");
        click(popup, "L");
        // The style line lists both choices, and the price stays at the group price.
        assertEquals("已选  颜色黑色尺码L", text(popup, R.id.tv_style));
        assertEquals("￥29.90", text(popup, R.id.tv_price));
        tap(popup.findViewById(R.id.btn_confirm));
        // Confirming starts checkout with type 1 and order class 2; the spec key joins the colour
        // id and the size id, so black 102 and L 113 give 102_113.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsPayDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("type"));
        assertEquals("2", pay.getStringExtra("order_class"));
        assertEquals("1", pay.getStringExtra("goods_id"));
        assertEquals("102_113", pay.getStringExtra("spec_key"));
        assertEquals("1", pay.getStringExtra("num"));
    }

    @Test
    public void buyingAloneAndJoiningAnOpenGroupGiveCheckoutTheirKind() throws Exception {
        CheckoutTest.login("13900000001");
        GoodsDetailNewActivity a = open("1");
        // Buying alone shows the single price and gives type 0, order class 1 and no group id.
        tap(a.findViewById(R.id.ll_to_bug_one));
        View popup = popup();
        assertEquals("￥49.00", text(popup, R.id.tv_price));
        click(popup, "白色");
        click(popup, "S");
        tap(popup.findViewById(R.id.btn_confirm));
        Intent alone = shadowOf(a).getNextStartedActivity();
        assertEquals("0", alone.getStringExtra("type"));
        assertEquals("1", alone.getStringExtra("order_class"));
        assertNull(alone.getStringExtra("prom_id"));

        HorizontalListView groups = (HorizontalListView) a.findViewById(R.id.id_horizontal);
        // Tapping the first open group reopens the popup with the earlier white and S still
        // chosen, at the group price; changing to M gives key 101_112 and type 2 to join group 1.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        popup = popup();
        assertEquals("已选  颜色白色尺码S", text(popup, R.id.tv_style));
        assertEquals("￥29.90", text(popup, R.id.tv_price));
        click(popup, "M");
        tap(popup.findViewById(R.id.btn_confirm));
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals("2", join.getStringExtra("type"));
        assertEquals("2", join.getStringExtra("order_class"));
        assertEquals("1", join.getStringExtra("prom_id"));
        assertEquals("101_112", join.getStringExtra("spec_key"));
    }

    @Test
    public void specPickerNeedsEveryChoiceAndFollowsStock() throws Exception {
        String token = CheckoutTest.login("13900000001");
        // Paid orders use up stock: after these two, white S (101_111) is sold out and white M has
        // one left, as the asserts below show.
        GroupTest.paidOrder(server, token, "1", "101_111", 30, "0", "");
        GroupTest.paidOrder(server, token, "1", "101_112", 29, "0", "");
        GoodsDetailNewActivity a = open("1");
        tap(a.findViewById(R.id.ll_to_bug_one));
        View popup = popup();
        click(popup, "白色");
        // Confirming with only a colour chosen is refused with a toast and starts nothing.
        tap(popup.findViewById(R.id.btn_confirm));
        assertEquals("请您先完成选择", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Sizes are checked against the chosen colour: S is greyed under white but clickable again
        // under black.
        assertFalse("sold-out size is greyed", find(popup, "S").isClickable());
        click(popup, "M");
        // With one left, the quantity cannot go from 1 to 2, so the count stays at 1.
        tap(popup.findViewById(R.id.iv_increase));
        assertEquals("购买数量不能大于库存", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(popup, R.id.tv_total_number));
        click(popup, "黑色");
        assertTrue(find(popup, "S").isClickable());
    }

    @Test
    public void collectingGoodsAndStoreNeedsLoginAndIsKeptByTheServer() throws Exception {
        // Opened while logged out: both collecting and the group button send the user to the login
        // screen first.
        GoodsDetailNewActivity a = open("1");
        tap(a.findViewById(R.id.ll_goods_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.ll_to_bug_two));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        CheckoutTest.login("13900000001");
        tap(a.findViewById(R.id.ll_goods_collect));
        TestBackend.waitUntil("goods collected", () -> "已收藏".equals(text(a, R.id.tv_goods_collect)));
        tap(a.findViewById(R.id.ll_store_collect));
        TestBackend.waitUntil("store collected", () -> "已收藏".equals(text(a, R.id.tv_store_collect)));
        // Goods 2 is in the same store, so on a freshly opened page its store shows as collected
        // while the goods itself does not; both states are read back from the server.
        GoodsDetailNewActivity again = open("2");
        assertEquals("收藏", text(again, R.id.tv_goods_collect));
        assertEquals("已收藏", text(again, R.id.tv_store_collect));
        again = open("1");
        assertEquals("已收藏", text(again, R.id.tv_goods_collect));
        GoodsDetailNewActivity last = again;
        // A second tap on a collected goods removes it, and a freshly opened page agrees.
        tap(last.findViewById(R.id.ll_goods_collect));
        TestBackend.waitUntil("goods no longer collected", () -> "收藏".equals(text(last, R.id.tv_goods_collect)));
        assertEquals("收藏", text(open("1"), R.id.tv_goods_collect));
    }

    @Test
    public void couponPopupClaimsStoreCouponsAndShareCouponStopsAtTheShareAnswer() throws Exception {
        String token = CheckoutTest.login("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsDetailNewActivity a = open("1");
        // Each coupon's text is followed by a semicolon and two spaces, the last one included.
        assertEquals("满59减10;  满30减5;  满40减5;  ", text(a, R.id.tv_coupon_list));
        tap(a.findViewById(R.id.ll_coupon));
        View popup = popup();
        // The share coupon opens the confirm dialog first; confirming shares, the share fails, and
        // the card still offers the share claim.
        click(popup, "分享领取￥10");
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.sure_tv));
        TestBackend.waitUntil("share answer", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StartTest.texts(popup).contains("分享领取￥10"));

        click(popup, "分享领取￥10");
        // Cancel claims without sharing; the card turns to claimed, and the popup shows the same
        // when opened again.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        TestBackend.waitUntil("claimed", () -> StartTest.texts(popup).contains("已领取"));
        tap(a.findViewById(R.id.ll_coupon));
        assertTrue(StartTest.texts(popup()).contains("已领取"));
        // The claim also shows as received when the server is asked about goods 2, which is in the
        // same store.
        assertEquals(1, CheckoutTest.post("goods/getGoodsCouponList", "goods_id", "2", "token", token)
                .getAsJsonArray("merchant").get(0).getAsJsonObject().get("is_receive").getAsInt());
    }

    @Test
    public void sharingGoodsDrawsPosterWithQrOfServerLinkAndShowsShareAnswer() throws Exception {
        GoodsDetailNewActivity a = open("1");
        tap(a.findViewById(R.id.iv_right));
        // The test grants whatever the share button requested, then replays the result with
        // request code 1 and two PERMISSION_GRANTED values, so exactly two permissions must have
        // been asked for.
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        a.onRequestPermissionsResult(1, perms, new int[]{0, 0});
        View panel = popup();
        assertEquals("[微信好友, 朋友圈, QQ, 保存图片]", StartTest.texts(panel).toString());
        // The poster view is read through reflection from the page's private field QrCodeview.
        View poster = ReflectionHelpers.getField(a, "QrCodeview");
        assertEquals("29.90元纯棉印花T恤女", text(poster, R.id.tv_title));
        // The QR code must encode the share link for goods 1, built on the test server's origin.
        assertEquals(server.getOrigin() + "/share/goods/1", qr((ImageView) poster.findViewById(R.id.iv_code)));
        click(panel, "朋友圈");
        // Checked without waiting, so the failure toast is already raised by the time click's idle
        // returns.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingGoodsShowsNotFoundAndThePageLinksOpenStoreRulesAndChat() throws Exception {
        // Goods 999 is not in the seed; the page is built directly because loaded would wait for
        // goods that never come.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("good_id", "999");
        GoodsDetailNewActivity gone = Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get();
        TestBackend.waitUntil("not found", () -> "商品不存在".equals(text(gone, R.id.tv_status)));

        CheckoutTest.login("13900000001");
        GoodsDetailNewActivity a = open("5");
        tap(a.findViewById(R.id.ll_shop));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // Goods 5 belongs to store 2; the chat intent carries the store as a Serializable Store.
        assertEquals("2", store.getStringExtra("id"));
        tap(a.findViewById(R.id.rl_group_tip));
        assertEquals(GroupStepActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.ll_contact));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("鲜果零食铺", ((Store) chat.getSerializableExtra("store")).getStore_name());
    }

    // ---- helpers, also used by GroupTest, StoreTest and PhotoViewTest ----

    static GoodsDetailNewActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class);
        intent.putExtra("good_id", goodsId);
        // Blocks in loaded until the page is filled, so callers never see a half-loaded page.
        return loaded(Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get());
    }

    /** Waits until the goods page shows the goods and has its specs, groups and coupons. */
    static GoodsDetailNewActivity loaded(GoodsDetailNewActivity a) {
        // Ready once goods info, specs and coupons are all set and the group tip is either hidden
        // or no longer starts with that text; a tip still starting with it counts as not loaded.
        TestBackend.waitUntil("goods detail", () -> ReflectionHelpers.getField(a, "mGoodsInfo") != null
                && ReflectionHelpers.getField(a, "mGoodSpecModel") != null && ReflectionHelpers.getField(a, "mCouponModel") != null
                && (a.findViewById(R.id.rl_group_tip).getVisibility() == View.GONE || !text(a, R.id.tv_group_tip).startsWith("小伙伴")));
        // The extra idles let work posted by the last responses, which can post more work, run out
        // before the test taps.
        for (int i = 0; i < 5; i++) TestBackend.idle();
        return a;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        TestBackend.idle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the latest popup was dismissed, so a tap that should have opened a
        // popup is caught here.
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    /** A tap, then what it posts (ButterKnife's click listeners take no second tap until then). */
    static void tap(View v) {
        v.performClick();
        TestBackend.idle();
    }

    static void click(View root, String text) {
        // On a miss, the error lists every text under root to show what was there instead.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + StartTest.texts(root));
        v.performClick();
        TestBackend.idle();
    }

    static View find(View v, String text) {
        // Exact full-text match, depth-first; unlike CouponTest's find it does not check that the
        // view is shown, so hidden views can match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView and a NullPointerException if
        // the id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Reads the QR code an ImageView shows (clear pixels count as white paper). */
    static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The top byte is alpha; a pixel with alpha 0 becomes opaque white and every other pixel
        // keeps its colour, so the transparent background reads as light paper and the modules
        // stay dark.
        for (int i = 0; i < px.length; i++) px[i] = (px[i] >>> 24) == 0 ? 0xFFFFFFFF : px[i];
        // HybridBinarizer thresholds the luminance locally; decode throws if no code is found,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
