/*
 * Drives the version-1 address screens under Robolectric against a backend restarted for each
 * test, with a user signed in first. One test adds an address from the list, checks the listed row
 * and the saved record, then edits it. The other walks the form's validation toasts in order, then
 * checks the server's area refusal and the rule that the default address cannot be unset. Each
 * Intent the list starts is handed to a hand-built EditActivity, because Robolectric records
 * started activities but does not launch them. `addresses()` builds the list the way my page opens
 * it.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailAddressActivity;
import com.daltalix.spellgroup.ui.detail.EditActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static com.daltalix.spellgroup.OldAddressFormTest.fill;
import static com.daltalix.spellgroup.OldAddressFormTest.pickArea;
import static com.daltalix.spellgroup.V1CheckoutTest.v1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Version 1: the address form (ui/detail/EditActivity) with its area picker, from the address list of my page. */
@RunWith(RobolectricTestRunner.class)
public class V1AddressFormTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend gives each test an empty address book, which the count of 1 in the first
        // test and the count of 0 in the second rely on.
        server = TestBackend.restart();
        // The later direct reads use user_id 1001, which is where the form's saves are expected to
        // land for this signed-in phone.
        V1LoginTest.signIn(server, "13800000001");
    }

    /** Added from the list with its area from the picker, the address is listed as the default; edited, it changes in place. */
    @Test
    public void anAddressIsAddedWithThePickedAreaAndEdited() throws Exception {
        ActivityController<DetailAddressActivity> list = addresses();
        LoginTest.click(list.get().findViewById(R.id.tv_add_address));
        // Adding from the list passes type "2"; the second test opens the form with the same extra
        // to get the same mode.
        Intent add = next(list.get(), EditActivity.class);
        assertEquals("2", add.getStringExtra("type"));
        EditActivity form = Robolectric.buildActivity(EditActivity.class, add).setup().get();
        // The picker writes the three names joined with no separator into the base field, as the
        // next assertion shows.
        pickArea(form, "广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", text(form, R.id.et_address_base_edit_activity));
        fill(form, "李四", "13800000002", "天河路1号");
        LoginTest.click(form.findViewById(R.id.tv_save_edit_activity));
        // Saving waits on the server, so the test polls until the form finishes before it reads
        // the toast and the result code.
        TestBackend.waitUntil("saved", form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Pausing and resuming makes the list fetch again; the reply is asynchronous, so the row
        // count is polled.
        list.pause().resume();
        ListView rows = list.get().findViewById(R.id.lv_address);
        TestBackend.waitUntil("listed", () -> rows.getAdapter().getCount() == 1);
        // The only address the user has is listed with the 默认 marker.
        assertEquals("李四  13800000002  默认", text(rows.getChildAt(0), android.R.id.text1));
        CategoryTest.clickItem(rows.getChildAt(0));
        Intent edit = next(list.get(), EditActivity.class);
        EditActivity again = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The edit form shows the default address's radio as already default.
        assertEquals("已为默认", text(again, R.id.rb_default_address_edit_activity));
        ((EditText) again.findViewById(R.id.et_address_edit_activity)).setText("天河路2号");
        LoginTest.click(again.findViewById(R.id.tv_save_edit_activity));
        TestBackend.waitUntil("saved", again::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The record is read back through the same API the screens use: the detail address changed
        // while the district set by the picker was kept.
        JsonObject saved = v1("goods/getAddressList", "user_id", "1001").getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("天河路2号", saved.get("address").getAsString());
        assertEquals("211", saved.get("district").getAsString());
    }

    /** Each empty field is refused in the form's order; the default address stays default; the server refuses an area it does not know. */
    @Test
    public void emptyFieldsAndTheDefaultAreRefused() throws Exception {
        // The form is opened directly with type "2", with no list behind it.
        EditActivity form = Robolectric.buildActivity(EditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("type", "2")).setup().get();
        // Each row is name, phone, base area, detail address, expected toast; each row breaks one
        // more field in the order the form checks them: empty name, a 7-digit phone, empty area,
        // and a detail of one space, which is refused as empty.
        String[][] steps = {{"", "13800000002", "", "x", "收货人姓名不能为空！"}, {"李四", "1380000", "", "x", "请输入正确的电话号码！"},
                {"李四", "13800000002", "", "x", "地区不能为空！"}, {"李四", "13800000002", "北京市北京市朝阳区", " ", "详细地址不能为空！"}};
        for (String[] step : steps) {
            // `fill` takes name, phone and detail, so the base area (step[2]) is set separately on
            // the next line.
            fill(form, step[0], step[1], step[3]);
            ((EditText) form.findViewById(R.id.et_address_base_edit_activity)).setText(step[2]);
            LoginTest.click(form.findViewById(R.id.tv_save_edit_activity));
            // These checks happen in the form, so the toast is read right after the click with no
            // wait.
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) form.findViewById(R.id.et_address_base_edit_activity)).setText("北京市上海市");
        fill(form, "李四", "13800000002", "长安街1号");
        LoginTest.click(form.findViewById(R.id.tv_save_edit_activity));
        TestBackend.waitUntil("refused", () -> "地区不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(0, v1("goods/getAddressList", "user_id", "1001").getAsJsonObject().getAsJsonArray("items").size());

        // The address is added straight through the API; as the user's only one, it is the
        // default.
        V1CheckoutTest.address("1001", "张三", "广东省广州市天河区");
        ActivityController<DetailAddressActivity> list = addresses();
        ListView rows = list.get().findViewById(R.id.lv_address);
        // The adapter is null until the first reply arrives, hence the null check.
        TestBackend.waitUntil("listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        CategoryTest.clickItem(rows.getChildAt(0));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next(list.get(), EditActivity.class)).setup().get();
        // Tapping the radio on the default address tries to unset it; saving is then refused in
        // the form without a server round trip.
        LoginTest.click(edit.findViewById(R.id.rb_default_address_edit_activity));
        LoginTest.click(edit.findViewById(R.id.tv_save_edit_activity));
        assertEquals("不能没有默认地址！", ShadowToast.getTextOfLatestToast());
    }

    /** The address list as my page opens it. */
    static ActivityController<DetailAddressActivity> addresses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAddressActivity.class).putExtra("launch", "1");
        return Robolectric.buildActivity(DetailAddressActivity.class, intent).setup();
    }
}
