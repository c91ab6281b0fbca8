/*
 * Tests the version-1 group page, opened by order id or by invitation code, against a restarted
 * backend with a signed-in user. open() builds the page and returns once the group size label is
 * filled. V1CheckoutTest.paidOrder creates groups whose state depends on who paid and for what.
 * Each test reads labels, dialogs and the intents started by the join button. The push toasts are
 * shown over a goods page and checked to open the group, or the login screen once signed out.
 */
package com.daltalix.spellgroup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailPayActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;
import com.daltalix.spellgroup.util.CustomNotificationToast;
import com.daltalix.spellgroup.util.NotificationToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.click;
import static com.daltalix.spellgroup.GoodsDetailTest.popup;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static com.daltalix.spellgroup.V1CheckoutTest.paidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version-1 group page (ui/detail/DetailPromActivity) by group or by invitation code,
 * its members and rules; the push toasts that open it.
 */
@RunWith(RobolectricTestRunner.class)
public class V1GroupPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // The leader and member checks below depend on which account is signed in.
        V1LoginTest.signIn(server, "13800000001");
    }

    /** Another user's open group: its goods, leader and the one place left; joining goes through the goods page to the checkout. */
    @Test
    public void anOpenGroupIsJoinedThroughTheGoodsPage() {
        // Group 2 belongs to another user and has one place left.
        DetailPromActivity group = open("order_id", "2");
        assertEquals("2人团", text(group, R.id.tv_prom));
        assertEquals("￥59.00", text(group, R.id.tv_price));
        assertEquals("1", text(group, R.id.tv_need));
        assertEquals("团长 老王", text(((ListView) group.findViewById(R.id.lv_join_number)).getChildAt(0), R.id.tv_name));
        // Joining does not pay here; it opens the goods page carrying the group's goods id and
        // prom id.
        LoginTest.click(group.findViewById(R.id.tv_need_bottom));
        Intent goods = next(group, DetailPageActivity.class);
        assertEquals("5", goods.getStringExtra("goods_id"));
        assertEquals("2", goods.getStringExtra("prom_id"));

        // With a group to join the goods page asks for the spec at once.
        DetailPageActivity page = Robolectric.buildActivity(DetailPageActivity.class, goods).setup().get();
        // With a prom id the goods page raises the spec popup itself once its goods arrive, so the
        // test waits for the popup.
        TestBackend.waitUntil("specs", () -> HomeTest.latestPopup() != null && HomeTest.latestPopup().isShowing());
        assertEquals("参团", text(page, R.id.tv_prom));
        View specs = popup();
        click(specs, "15包");
        specs.findViewById(R.id.btn_confirm).performClick();
        Intent pay = next(page, DetailPayActivity.class);
        // type "0" joins the existing group 2; 501 is the key of the 15包 spec chosen above.
        assertEquals("0", pay.getStringExtra("type"));
        assertEquals("2", pay.getStringExtra("order_id"));
        assertEquals("501", pay.getStringExtra("spec_key"));
    }

    /** The code the share panel shows opens the same group; a wrong code is refused. */
    @Test
    public void theInvitationCodeOpensTheGroup() {
        DetailPromActivity group = open("order_id", "3");
        LoginTest.click(group.findViewById(R.id.iv_share));
        View share = popup();
        // The code is read from the share panel rather than built by the test.
        String code = text(share, R.id.tv_join_code);
        assertEquals(6, code.length());
        share.findViewById(R.id.btn_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Opened by code, the page shows group 3's data: a 5-person group needing 3 more.
        DetailPromActivity byCode = open("invitation_num", code);
        assertEquals("5人团", text(byCode, R.id.tv_prom));
        assertEquals("3", text(byCode, R.id.tv_need));

        Intent wrong = new Intent(RuntimeEnvironment.getApplication(), DetailPromActivity.class).putExtra("invitation_num", "000000");
        // Built without open(): a refused code never fills the size label, so waiting for it would
        // time out.
        Robolectric.buildActivity(DetailPromActivity.class, wrong).setup();
        TestBackend.waitUntil("refused", () -> "参团码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A free-order group shows its rule and is joined straight at the checkout; the leader and a
     * member see their own place; a full group says so.
     */
    @Test
    public void freeOrderRuleLeaderMemberAndFullGroup() throws Exception {
        // paidOrder creates a paid order on the server and returns the order id whose group is
        // opened next.
        String theirs = paidOrder(server, "1002", "7", "702", "1", "");
        DetailPromActivity free = open("order_id", theirs);
        assertEquals("2人团免1", text(free, R.id.tv_prom));
        assertEquals("我要参团", text(free, R.id.tv_need_bottom));
        LoginTest.click(free.findViewById(R.id.tv_free_single_rule));
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("2人成团，成团后随机抽取1人免单，免单者的货款原路退回", text(rule.getWindow().getDecorView(), R.id.tv_content));
        // A free-order group skips the goods page, and its join button goes straight to the
        // checkout.
        LoginTest.click(free.findViewById(R.id.tv_need_bottom));
        Intent pay = next(free, DetailPayActivity.class);
        assertEquals("0", pay.getStringExtra("type"));
        assertEquals("7", pay.getStringExtra("goods_id"));

        String mine = paidOrder(server, "1001", "2", "201", "1", "");
        DetailPromActivity leader = open("order_id", mine);
        // The leader's own button shows how many members are still missing, and tapping it is
        // refused with a toast.
        assertEquals("还差2人拼团成功", text(leader, R.id.tv_need_bottom));
        LoginTest.click(leader.findViewById(R.id.tv_need_bottom));
        assertEquals("团长不能参加自己开的团！", ShadowToast.getTextOfLatestToast());

        String joined = paidOrder(server, "1001", "1", "101_111", "0", "1");
        DetailPromActivity member = open("order_id", joined);
        // Once full, both labels say so and the remaining-count row is hidden.
        assertEquals("拼团成功", text(member, R.id.tv_need_bottom));
        assertEquals("拼团成功", text(member, R.id.tv_full));
        assertEquals(View.GONE, member.findViewById(R.id.linear_need).getVisibility());
    }

    /** A tap on either push toast opens the group it tells of; the dialog one asks a signed-out user to sign in. */
    @Test
    public void pushToastsOpenTheGroup() {
        DetailPageActivity host = V1GoodsPageTest.open("5");
        NotificationToast toast = NotificationToast.makeText(host, "老王 开了一个新团", Toast.LENGTH_LONG);
        // Binds the toast to group 2 so that its tap knows which group page to open.
        toast.setOrderId(host, "2");
        toast.show();
        assertEquals("老王 开了一个新团", text(ShadowToast.getLatestToast().getView(), R.id.tips_msg));
        ShadowToast.getLatestToast().getView().findViewById(R.id.layout_toast).performClick();
        assertEquals("2", next(host, DetailPromActivity.class).getStringExtra("order_id"));

        CustomNotificationToast dialog = new CustomNotificationToast(host);
        dialog.setMessage("阿青 参加了拼团");
        dialog.setOrderId(host, "3");
        // The dialog closes itself after its show time, which the wait below confirms.
        dialog.showTime(1000);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("阿青 参加了拼团", text(shown.getWindow().getDecorView(), R.id.tips_msg));
        shown.findViewById(R.id.layout_toast).performClick();
        assertEquals("3", next(host, DetailPromActivity.class).getStringExtra("order_id"));
        TestBackend.waitUntil("gone after its time", () -> !shown.isShowing());

        // After signing out, the same tap opens the login screen instead of the group page.
        MyApplication.getInstance().getMyUserManager().clean();
        shown.findViewById(R.id.layout_toast).performClick();
        next(host, LoginActivity.class);
        // The tap must start only the login screen, with no group page queued after it.
        assertTrue(shadowOf(host).getNextStartedActivity() == null);
    }

    static DetailPromActivity open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPromActivity.class).putExtra(key, value);
        DetailPromActivity group = Robolectric.buildActivity(DetailPromActivity.class, intent).setup().get();
        // The page counts as shown once the group size label holds text from the server.
        TestBackend.waitUntil("group shown", () -> text(group, R.id.tv_prom).length() > 0);
        return group;
    }
}
