/*
 * Robolectric tests drive the group-buying screens against a backend restarted before each test:
 * the group promotion page, the group detail page with its share poster, and the same-category
 * goods grid under the detail header. Orders are created and paid on the server through paidOrder,
 * which uses CheckoutTest.post, before any screen opens, so each screen reads server state that
 * already exists. groupDetail builds GroupDetialActivity for a group id and blocks until its
 * status and goods list have loaded. The text helpers delegate to GoodsDetailTest so both test
 * classes read views the same way.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.GoodsGroupProcessActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.setting.GroupStepActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Reassigned in setUp for every test; read for its origin and its shop when a test needs them.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test works on the server returned here, so paidOrder calls and origin checks target
        // this instance.
        server = TestBackend.restart();
    }

    @Test
    public void groupPageShowsWhoIsStillNeededAndJoiningChecksOutThatGroup() throws Exception {
        CheckoutTest.login("13900000001");
        GoodsPromDetailsActivity g = Robolectric.buildActivity(GoodsPromDetailsActivity.class, new Intent(app(), GoodsPromDetailsActivity.class)
                .putExtra("prom_id", "1").putExtra("type", "1")).setup().get();
        // The page fills after the server replies, so reading the name at once would see an empty
        // view.
        TestBackend.waitUntil("group page", () -> "纯棉印花T恤女".equals(text(g, R.id.tv_goods_name)));
        assertEquals("2人团", text(g, R.id.tv_prom_size));
        assertEquals("1", text(g, R.id.tv_need));
        // The countdown is awaited on its own because it fills after the name.
        TestBackend.waitUntil("countdown", () -> "19".equals(text(g, R.id.tv_hour)));
        assertEquals("我要参团", text(g, R.id.tv_wyct));
        GoodsDetailTest.tap(g.findViewById(R.id.tv_group_btn));
        // The intent is taken from the promotion screen's shadow and then built into the rules
        // screen, whose first line is checked.
        Intent rules = shadowOf(g).getNextStartedActivity();
        GoodsGroupProcessActivity r = Robolectric.buildActivity(GoodsGroupProcessActivity.class, rules).setup().get();
        assertTrue(text(r, R.id.tv1).startsWith("开团方式："));

        // A second tap on the same page goes through goods detail and the spec popup, which builds
        // the pay intent.
        GoodsDetailTest.tap(g.findViewById(R.id.rl_wyct));
        Intent goods = shadowOf(g).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        GoodsDetailNewActivity a = GoodsDetailTest.loaded(Robolectric.buildActivity(GoodsDetailNewActivity.class, goods).setup().get());
        View popup = GoodsDetailTest.popup();
        GoodsDetailTest.click(popup, "白色");
        GoodsDetailTest.click(popup, "S");
        GoodsDetailTest.tap(popup.findViewById(R.id.btn_confirm));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsPayDetailsActivity.class.getName(), pay.getComponent().getClassName());
        // These extras mark the checkout as joining group 1 rather than a plain purchase, matching
        // paidOrder's rule that any is_group other than "0" gives order_class "2".
        assertEquals("2", pay.getStringExtra("type"));
        assertEquals("1", pay.getStringExtra("prom_id"));
        assertEquals("2", pay.getStringExtra("order_class"));
    }

    @Test
    public void groupsOpenAndFillOnTheServerAndTheGroupPageShowsSuccess() throws Exception {
        String token = CheckoutTest.login("13900000001");
        // is_group "1" with no group id opens a new group for goods 2, and its id comes back as
        // mine.
        String mine = paidOrder(server, token, "2", "203", 1, "1", "");
        // is_group "2" joins group 1; the first test showed that group needing 1 more member, so
        // this order fills it.
        paidOrder(server, token, "1", "101_111", 1, "2", "1");
        GroupDetialActivity d = groupDetail(mine);
        assertEquals("正在拼团...", text(d, R.id.tv_status));
        assertEquals("立即分享", text(d, R.id.btn));
        List<String> open = StartTest.texts(GoodsDetailTest.open("2").getWindow().getDecorView());
        // The new group appears on goods 2's page under this user's name, counted as one member.
        assertTrue(open.toString(), open.contains("用户0001") && open.contains("1人正在拼单，可直接参与"));

        GroupDetialActivity full = groupDetail("1");
        assertEquals("拼团成功", text(full, R.id.tv_status));
        assertEquals("一键发起拼团", text(full, R.id.btn));
        GoodsDetailTest.tap(full.findViewById(R.id.btn));
        Intent again = shadowOf(full).getNextStartedActivity();
        // A filled group's button starts a fresh group: isProm is set and no prom_id is passed.
        assertEquals("1", again.getStringExtra("isProm"));
        assertNull(again.getStringExtra("prom_id"));
        // With group 1 full, goods 1's page no longer shows the group tip.
        assertEquals(View.GONE, GoodsDetailTest.open("1").findViewById(R.id.rl_group_tip).getVisibility());
    }

    @Test
    public void memberInvitesWithPosterWhoseQrIsTheGroupLink() throws Exception {
        // This user sees the share button on group 1, so they are one of its members.
        CheckoutTest.login("13800000002");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupDetialActivity d = groupDetail("1");
        assertEquals("立即分享", text(d, R.id.btn));
        GoodsDetailTest.tap(d.findViewById(R.id.btn));
        View panel = GoodsDetailTest.popup();
        // The poster view is read from the activity's field by reflection; it is never attached to
        // the shown layout.
        View poster = ReflectionHelpers.getField(d, "QrCodeview");
        assertEquals("快来拼29.90元 纯棉印花T恤女", text(poster, R.id.tv_title));
        // qr reads the code's encoded text back from the image, which must be the group's share
        // link on this server.
        assertEquals(server.getOrigin() + "/share/group/1", GoodsDetailTest.qr((ImageView) poster.findViewById(R.id.iv_code)));
        GoodsDetailTest.click(panel, "微信好友");
        // The test expects the failure toast when sharing to a chat friend is chosen.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        GoodsDetailTest.tap(d.findViewById(R.id.tv_right));
        assertEquals(GroupStepActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** Below the header, a group's page lists the goods of its goods' category (11: the T恤 and the skirt), not all goods. */
    @Test
    public void groupPageListsGoodsOfTheSameCategoryBelowTheHeader() throws Exception {
        GridView grid = (GridView) groupDetail("1").findViewById(R.id.rl_goods);
        List<String> cells = new ArrayList<>();
        // The first getNumColumns cells form the header row and are skipped; e.g. with 2 columns
        // and 4 cells, only cells 2 and 3 are goods.
        for (int i = grid.getNumColumns(); i < grid.getAdapter().getCount(); i++) {
            cells.addAll(StartTest.texts(grid.getAdapter().getView(i, null, grid)));
        }
        assertTrue(cells.toString(), cells.contains("纯棉印花T恤女") && cells.contains("高腰牛仔半身裙") && !cells.contains("男士休闲衬衫"));
        // Exactly two goods follow the header, the two named in the category above.
        assertEquals(2, grid.getAdapter().getCount() - grid.getNumColumns());
    }

    static GroupDetialActivity groupDetail(String groupId) {
        GroupDetialActivity d = Robolectric.buildActivity(GroupDetialActivity.class,
                new Intent(app(), GroupDetialActivity.class).putExtra("prom_id", groupId)).setup().get();
        // Both the status text and the reflected list must be filled, so callers can read the
        // status and the goods grid together.
        TestBackend.waitUntil("group detail", () -> text(d, R.id.tv_status).length() > 0 && ReflectionHelpers.getField(d, "list") != null
                && !((List<?>) ReflectionHelpers.getField(d, "list")).isEmpty());
        return d;
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(android.app.Activity a, int id) {
        return GoodsDetailTest.text(a, id);
    }

    static String text(View root, int id) {
        return GoodsDetailTest.text(root, id);
    }

    /**
     * A fresh backend stand-in; ButterKnife's click guard, which the last test's looper left shut
     * (it opens again through a message posted to the looper), opens again.
     */
    /** A paid order made as checkout makes it (address, submit) and paid as the provider reports it; its group id. */
    static String paidOrder(BackendServer server, String token, String goodsId, String specKey, int num, String isGroup, String groupId) throws Exception {
        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000009", "province", "1", "city", "11",
                "district", "111", "address", "长安街1号");
        // Index 0 is taken from the list; the address just added is then used when it is the only
        // one.
        String address = post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject().get("address_id").getAsString();
        JsonObject o = post("buy/submit", "token", token, "goods_id", goodsId, "spec_key", specKey, "goods_number", String.valueOf(num),
                "address_id", address, "order_class", "0".equals(isGroup) ? "1" : "2", "is_group", isGroup, "group_id", groupId, "pay_code", "alipayapp");
        // The order is marked paid directly on the server's shop by the order number the submit
        // reply gave.
        server.getShop().markPaid(o.get("order_sn").getAsString());
        // Returns the group id from the submit reply, which for an opened group is the new group's
        // id.
        return o.get("group_id").getAsString();
    }
}
