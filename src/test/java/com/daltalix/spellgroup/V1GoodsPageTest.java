/*
 * Tests the version-1 goods page with a signed-in user against a restarted backend. Each page is
 * opened through open(), which returns only after the title is filled, meaning the goods reply has
 * been shown. The tests drive the spec popup, the collect button, the group, store, chat and
 * gallery links, and the rules that refuse a purchase. They read the results from toasts, from the
 * extras of the next started activity, and from fresh page instances.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailPayActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.detail.DetailStoreActivity;
import com.daltalix.spellgroup.ui.detail.GalleryActivity;
import com.daltalix.spellgroup.ui.me.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.daltalix.spellgroup.CategoryTest.clickItem;
import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.click;
import static com.daltalix.spellgroup.GoodsDetailTest.popup;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The version-1 goods page (ui/detail/DetailPageActivity) with its specs, groups, collection and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class V1GoodsPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // Most actions here need a signed-in user; buyingRulesAndErrors signs out on purpose later
        // on.
        V1LoginTest.signIn(server, "13800000001");
    }

    /** The goods, its open group and the spec dialog: a group opened with the chosen spec and quantity goes to the checkout. */
    @Test
    public void theGoodsWithItsGroupsOpensAGroupWithTheChosenSpec() {
        DetailPageActivity page = open("5");
        assertEquals("￥79.00", text(page, R.id.tv_datail_page_current));
        assertEquals("累计销量：2310件", text(page, R.id.tv_datail_page_cumulative));
        assertEquals("鲜果零食铺", text(page, R.id.tv_detail_page_store_name));
        assertEquals("2人团", text(page, R.id.tv_prom));
        ListView groups = page.findViewById(R.id.lv_detail_page_group);
        // Goods 5 has one open group, led by 老王 and needing one more member.
        assertEquals(1, groups.getCount());
        assertEquals("老王", text(groups.getChildAt(0), R.id.tv_group_buy_username));
        assertEquals("1", text(groups.getChildAt(0), R.id.tv_group_buy_need));

        // The group-buy bar opens the spec popup, which popup() then returns.
        LoginTest.click(page.findViewById(R.id.linearLayout_group_buy));
        View specs = popup();
        assertEquals("请选择 规格", text(specs, R.id.tv_style));
        click(specs, "30包");
        // The label switches from asking for the spec to naming the chosen one.
        assertEquals("已选择： 规格", text(specs, R.id.tv_style));
        // The price shown switches from the goods' 79.00 to the 30包 spec's 59.00.
        assertEquals("￥59.00", text(specs, R.id.tv_price));
        assertEquals("剩余库存100", text(specs, R.id.tv_stock));
        // Raises the quantity from 1 to 2, which is why num is "2".
        specs.findViewById(R.id.iv_increase).performClick();
        specs.findViewById(R.id.btn_confirm).performClick();
        Intent pay = next(page, DetailPayActivity.class);
        // type "1" marks opening a new group; joining an existing one passes "0".
        assertEquals("1", pay.getStringExtra("type"));
        assertEquals("2", pay.getStringExtra("prom"));
        // 502 is the spec key of the 30包 option chosen above.
        assertEquals("502", pay.getStringExtra("spec_key"));
        assertEquals("2", pay.getStringExtra("num"));
        assertEquals("5", pay.getStringExtra("goods_id"));
        assertEquals("2", pay.getStringExtra("store_id"));
    }

    /** Collect and uncollect reach the server; the group row, the store, chat and the pictures open their screens. */
    @Test
    public void collectionAndTheScreensThePageOpens() {
        DetailPageActivity page = open("5");
        LoginTest.click(page.findViewById(R.id.btn_collect));
        TestBackend.waitUntil("collected", () -> "加入收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened page reads the collect state from the server, which shows that the
        // collect reached it.
        assertTrue(((RadioButton) open("5").findViewById(R.id.btn_collect)).isChecked());
        LoginTest.click(page.findViewById(R.id.btn_collect));
        // No toast is asserted for uncollecting, so the test waits for all replies before
        // reopening.
        TestBackend.waitForReplies();
        assertFalse(((RadioButton) open("5").findViewById(R.id.btn_collect)).isChecked());

        // The group row opens that group's page, identified by order id 2.
        clickItem(((ListView) page.findViewById(R.id.lv_detail_page_group)).getChildAt(0));
        assertEquals("2", next(page, DetailPromActivity.class).getStringExtra("order_id"));
        LoginTest.click(page.findViewById(R.id.relative_store));
        assertEquals("2", next(page, DetailStoreActivity.class).getStringExtra("store_id"));
        LoginTest.click(page.findViewById(R.id.btn_chat));
        Intent chat = next(page, ChatActivity.class);
        // Chat receives the store object plus the goods' id, name and chosen group price.
        assertEquals("鲜果零食铺", ((Store) chat.getSerializableExtra("store")).getStore_name());
        assertEquals("1", chat.getStringExtra("type"));
        assertEquals("5", chat.getStringExtra("goodsid"));
        assertEquals("每日坚果礼盒30包", chat.getStringExtra("goodsname"));
        assertEquals("59.00", chat.getStringExtra("prom_price"));

        // The second picture of the banner opens the gallery at it.
        List<ImageView> banner = ReflectionHelpers.getField(page, "views");
        banner.get(2).performClick();
        Intent pictures = next(page, GalleryActivity.class);
        assertEquals(1, pictures.getIntExtra("image_index", 0));
        // A gallery built from the same intent shows the index counter as the user would see it.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pictures).setup().get();
        assertEquals("2/3", text(gallery, R.id.tv_index));

        // Sharing ends at the share stand-in, which has no platform app: the panel stays.
        LoginTest.click(page.findViewById(R.id.iv_share));
        View share = popup();
        share.findViewById(R.id.linear_wx_share).performClick();
        // The share panel is still showing after the share option is clicked.
        assertTrue(HomeTest.latestPopup().isShowing());
    }

    /** 为我点赞 goods are not sold alone; the spec must be chosen first; signed out, buying asks for the login; an unknown goods is said so. */
    @Test
    public void buyingRulesAndErrors() {
        // Goods 12 refuses a single purchase with a toast.
        DetailPageActivity raise = open("12");
        LoginTest.click(raise.findViewById(R.id.linearLayout_single_buy));
        assertEquals("本商品暂时不支持单独购买！", ShadowToast.getTextOfLatestToast());

        DetailPageActivity page = open("1");
        LoginTest.click(page.findViewById(R.id.linearLayout_single_buy));
        View specs = popup();
        assertEquals("￥49.00", text(specs, R.id.tv_price));
        // Changing the quantity before any spec is chosen only shows a toast.
        specs.findViewById(R.id.iv_increase).performClick();
        assertEquals("请您先完成选择", ShadowToast.getTextOfLatestToast());
        click(specs, "黑色");
        // Only the colour is chosen, so confirming asks for the missing 尺码.
        specs.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择 尺码", ShadowToast.getTextOfLatestToast());

        // Clearing the user manager signs the app out in-process, so the next purchase goes to
        // login.
        MyApplication.getInstance().getMyUserManager().clean();
        LoginTest.click(page.findViewById(R.id.linearLayout_group_buy));
        next(page, LoginActivity.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPageActivity.class).putExtra("goods_id", "99");
        // Built without waiting on the title: goods 99 has no page to show, so open() would never
        // return.
        Robolectric.buildActivity(DetailPageActivity.class, intent).setup();
        TestBackend.waitUntil("refused", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Used by other test classes as well; the wait means the page holds server data before any
     * assertion.
     */
    static DetailPageActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPageActivity.class).putExtra("goods_id", goodsId);
        DetailPageActivity page = Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();
        TestBackend.waitUntil("goods shown", () -> text(page, R.id.tv_datail_page_title).length() > 0);
        return page;
    }
}
