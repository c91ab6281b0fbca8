/*
 * Robolectric tests of the address screens, run against TestBackend. They cover adding through the
 * area picker, moving the default, editing, deleting behind the confirm prompt, the form's checks,
 * and checkout taking an address picked from the list. Each test restarts the backend and logs in
 * to get a token. Started screens are built from the Intent that next returns, and results are
 * handed back with receiveResult. waitUntil blocks until asynchronous loads show up in the views.
 * Server state is read directly through post with the token.
 */
package com.daltalix.spellgroup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.my.AddressDialogActivity;
import com.daltalix.spellgroup.ui.my.AddressListActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.view.address.AddressSelector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.click;
import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The login token of the test user. addresses() and direct post calls use it to read or change
     * server state without going through the UI.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        token = CheckoutTest.login("13900000001");
    }

    @After
    public void tearDown() {
        // The page manager is a shared singleton. Emptying its activity list keeps activities
        // built in one test from staying registered for the next.
        ActivityPageManager.getInstance().getAllActivity().clear();
    }

    /** From the my page, add an address with the area picker; the list shows it as the default. */
    @Test
    public void addAnAddressWithTheAreaPicker() throws Exception {
        MainActivity main = StartTest.start();
        // rdo5 is the tab whose page holds rl_address, and idle lets that page finish loading
        // before the search.
        main.findViewById(R.id.rdo5).performClick();
        TestBackend.idle();
        CouponTest.find(main.getWindow().getDecorView(), R.id.rl_address).performClick();
        Intent open = next(main, AddressListActivity.class);
        // The entry on this page starts the list with launch "1", the same value openList passes.
        assertEquals("1", open.getStringExtra("launch"));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, open).setup().get();
        // Adding needs the area list loaded on the application. The empty-state view confirms that
        // the list request has returned with no rows.
        TestBackend.waitUntil("areas and the empty list", () -> ((MyApplication) RuntimeEnvironment.getApplication()).getListArea() != null
                && list.findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE);
        // The indices select the second province, then the first city and the first district, of
        // the picker's lists. The expected address text and district code below depend on the
        // backend's area data.
        add(list, "张三", "13900000001", 1, 0, 0, "体育西路1号");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list reloads only after add hands it the dialog's result, so the test waits for the
        // row.
        TestBackend.waitUntil("list shows it", () -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_detail_address_name)).getText().toString());
        assertEquals("广东省 广州市 天河区体育西路1号", ((TextView) row.findViewById(R.id.tv_detail_address)).getText().toString());
        assertEquals("已默认地址", ((TextView) row.findViewById(R.id.cb_is_default)).getText().toString());
        // This checks the district code as the server stored it, not the name shown in the row.
        assertEquals("211", addresses().get(0).getAsJsonObject().get("district").getAsString());
    }

    @Test
    public void setDefaultEditAndDeleteWithConfirm() throws Exception {
        // Two addresses are created directly on the server, both with is_default "0", so the list
        // starts with no default.
        for (String name : new String[]{"张三", "李四"})
            post("user/handleAddress", "token", token, "consignee", name, "mobile", "13900000001", "province", "3", "city", "31",
                    "district", "311", "address", name + "家", "address_base", "浙江省 杭州市 西湖区", "type", "1", "is_default", "0");
        AddressListActivity list = openList("1");
        TestBackend.waitUntil("two rows", () -> rows(list) == 2);
        // Tapping the default box on the second row moves the default there, and the first row's
        // box must then show the other label.
        row(list, 1).findViewById(R.id.cb_is_default).performClick();
        TestBackend.waitUntil("default moved", () -> "已默认地址".equals(((TextView) row(list, 1).findViewById(R.id.cb_is_default)).getText().toString()));
        assertEquals("设为默认地址", ((TextView) row(list, 0).findViewById(R.id.cb_is_default)).getText().toString());

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = next(list, AddressDialogActivity.class);
        AddressDialogActivity dialog = Robolectric.buildActivity(AddressDialogActivity.class, edit).setup().get();
        assertEquals("张三", text(dialog, R.id.et_name));
        ((EditText) dialog.findViewById(R.id.et_base_address)).setText("文三路9号");
        click(dialog, R.id.tv_submit);
        TestBackend.waitUntil("saved", () -> dialog.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results by itself. The dialog's result code is passed to
        // the list by hand so that it refreshes the edited row.
        shadowOf(list).receiveResult(edit, shadowOf(dialog).getResultCode(), null);
        TestBackend.waitUntil("edited row", () -> ((TextView) row(list, 0).findViewById(R.id.tv_detail_address)).getText().toString().endsWith("文三路9号"));
        // Editing the first row, which is not the default, leaves it non-default on the server.
        assertEquals("0", addresses().get(0).getAsJsonObject().get("is_default").getAsString());

        // Row 1 is the current default. Deleting it must first show the confirm prompt, and only
        // sure_tv goes on with the delete.
        row(list, 1).findViewById(R.id.tv_del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此收货地址吗？", ((TextView) ask.findViewById(R.id.message_tv)).getText().toString());
        ask.findViewById(R.id.sure_tv).performClick();
        TestBackend.waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1);
        JsonArray left = addresses();
        assertEquals(1, left.size());
        // After the default is deleted, the server marks the remaining address as default.
        assertEquals("1", left.get(0).getAsJsonObject().get("is_default").getAsString());
    }

    /** The form's checks: empty consignee, a short mobile, no area; nothing reaches the server. */
    @Test
    public void theFormRefusesAnEmptyNameAShortMobileAndNoArea() throws Exception {
        AddressListActivity list = openList("1");
        click(list, R.id.tv_add_address);
        AddressDialogActivity dialog = Robolectric.buildActivity(AddressDialogActivity.class, next(list, AddressDialogActivity.class)).setup().get();
        ((EditText) dialog.findViewById(R.id.et_base_address)).setText("体育西路1号");
        // The first submit has an address detail but no name, so the name check fails first.
        click(dialog, R.id.tv_submit);
        assertEquals("收货人姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("1390000000");
        click(dialog, R.id.tv_submit);
        assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("13900000001");
        // With a valid name and mobile, the missing area is the last check that fails.
        click(dialog, R.id.tv_submit);
        assertEquals("地区不能为空！", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and the server has no address, so none of the refused submits sent
        // anything.
        assertTrue(!dialog.isFinishing());
        assertEquals(0, addresses().size());
    }

    /** Checkout without an address refuses to pay, then takes one chosen in the list (added there first). */
    @Test
    public void checkoutWithoutAnAddressPicksOneFromTheList() throws Exception {
        GoodsPayDetailsActivity pay = CheckoutTest.open("0", "7", "701", null, "1", "99999");
        // The test user has no address yet, so the checkout shows tv_no_address, and paying is
        // refused with a toast.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_no_address).getVisibility());
        click(pay, R.id.tv_open_group);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.relative_detail_address);
        Intent choose = next(pay, AddressListActivity.class);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, choose).setup().get();
        TestBackend.waitUntil("areas", () -> ((MyApplication) RuntimeEnvironment.getApplication()).getListArea() != null);
        add(list, "王五", "13900000003", 2, 1, 0, "中山路5号");
        TestBackend.waitUntil("list shows it", () -> rows(list) == 1);
        ListView lv = list.findViewById(R.id.lv_listview);
        // Tapping a row of a list opened from checkout finishes it. Its result intent carries the
        // chosen address back.
        lv.performItemClick(row(list, 0), 0, 0);
        assertTrue(list.isFinishing());
        // Here the list's result code and intent are both forwarded, unlike the add and edit
        // cases, which pass null data.
        shadowOf(pay).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("王五", text(pay, R.id.tv_consignee));
        assertEquals("浙江省 宁波市 海曙区中山路5号", text(pay, R.id.tv_address));
        click(pay, R.id.relative_zfb);
        click(pay, R.id.tv_open_group);
        // The order's shipping info is read back from the server by the order_id extra passed to
        // OrderDetailActivity.
        String sn = next(pay, OrderDetailActivity.class).getStringExtra("order_id");
        JsonObject o = post("user/getOrderDetail", "token", token, "order_sn", sn);
        assertEquals("王五", o.getAsJsonObject("shipping_info").get("consignee").getAsString());
    }

    /**
     * Builds the list directly with the given launch extra, without a calling screen. It then
     * waits for the area list so the picker and rows can be used.
     */
    AddressListActivity openList(String launch) {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("launch", launch)).setup().get();
        TestBackend.waitUntil("areas", () -> ((MyApplication) RuntimeEnvironment.getApplication()).getListArea() != null);
        return list;
    }

    /** Add through AddressDialogActivity: name, mobile, area by the picker's three lists, detail; back to the list. */
    static void add(AddressListActivity list, String name, String mobile, int province, int city, int district, String detail) {
        // Each step builds the started screen from its Intent, because Robolectric does not start
        // activities by itself.
        click(list, R.id.tv_add_address);
        Intent add = next(list, AddressDialogActivity.class);
        AddressDialogActivity dialog = Robolectric.buildActivity(AddressDialogActivity.class, add).setup().get();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(mobile);
        click(dialog, R.id.rl_address);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AddressSelector selector = sheet.findViewById(R.id.address);
        // The selector's second child is taken as the picker's list. The same ListView is clicked
        // three times, once each for province, city and district, at the given indices.
        ListView areas = (ListView) selector.getChildAt(1);
        for (int i : new int[]{province, city, district}) {
            // getView(i, null, areas) makes a fresh row for position i, so the click works even
            // when that row is not laid out.
            areas.performItemClick(areas.getAdapter().getView(i, null, areas), i, i);
        }
        // Choosing the district must close the picker sheet.
        assertTrue(!sheet.isShowing());
        ((EditText) dialog.findViewById(R.id.et_base_address)).setText(detail);
        click(dialog, R.id.tv_submit);
        TestBackend.waitUntil("saved", () -> dialog.isFinishing());
        // Passes the dialog's result code back to the list, which then reloads its rows.
        shadowOf(list).receiveResult(add, shadowOf(dialog).getResultCode(), null);
    }

    /**
     * Counts as zero whenever sc_address_list is hidden, so the empty state reads as no rows
     * whatever the adapter still holds.
     */
    static int rows(AddressListActivity list) {
        return list.findViewById(R.id.sc_address_list).getVisibility() == View.VISIBLE
                ? ((ListView) list.findViewById(R.id.lv_listview)).getAdapter().getCount() : 0;
    }

    /**
     * Builds a fresh view for position i from the adapter instead of reading a laid-out child, so
     * rows off screen can be checked and clicked.
     */
    static View row(AddressListActivity list, int i) {
        ListView lv = list.findViewById(R.id.lv_listview);
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * The server's address list for the logged-in user. Tests use it to check what was saved,
     * independent of the UI.
     */
    JsonArray addresses() throws Exception {
        return post("user/getAddressList", "token", token).getAsJsonArray("list");
    }
}
