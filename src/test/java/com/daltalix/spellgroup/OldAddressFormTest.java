/*
 * Tests the older address form together with its area picker against the test backend, with a user
 * signed in before each test. Each test builds the form with form(type, address), drives its
 * fields and the 保存 button, then checks the toast, the form's result and the address list read
 * back from the server with the same token. The picker is built as a separate activity from the
 * intent the form started. Its result is handed back to the form by hand with receiveResult.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.daltalix.spellgroup.reponse.Address;
import com.daltalix.spellgroup.ui.my.AddressEditActivity;
import com.daltalix.spellgroup.ui.my.ProvinceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.post;
import static com.daltalix.spellgroup.CheckoutTest.text;
import static com.daltalix.spellgroup.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older address form (AddressEditActivity) with its area picker (ProvinceActivity). */
@RunWith(RobolectricTestRunner.class)
public class OldAddressFormTest {
    /**
     * Token of the signed-in user, used to read the address list straight from the server.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        token = CheckoutTest.login("13900000001");
    }

    @Test
    public void anAddressWithItsAreaFromThePickerIsSavedForTheUser() throws Exception {
        // Type "2" with no address opens an empty form for a new address; the edit test passes "1"
        // with a saved one.
        AddressEditActivity form = form("2", null);
        assertEquals("收货地址", text(form, R.id.title));
        pickArea(form, "广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", text(form, R.id.et_address_base_edit_activity));
        // A number the server refuses: it says so, and 保存 takes the corrected form.
        fill(form, "李四", "23112340009", "天河路1号");
        click(form.findViewById(R.id.tv_save_edit_activity));
        TestBackend.waitUntil("refused", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the save button must take taps again, or the corrected form below could
        // not be sent.
        assertTrue("保存 takes taps again", form.findViewById(R.id.tv_save_edit_activity).isClickable());
        fill(form, "李四", "138 0000 0002", "天河路1号");
        click(form.findViewById(R.id.tv_save_edit_activity));
        TestBackend.waitUntil("saved", form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonObject saved = post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("李四", saved.get("consignee").getAsString());
        assertEquals("211", saved.get("district").getAsString());
        assertEquals("1", saved.get("is_default").getAsString());
    }

    /** Each empty or short field is refused in the form's order, and nothing reaches the server. */
    @Test
    public void anEmptyFieldIsRefusedInTurn() throws Exception {
        AddressEditActivity form = form("2", null);
        // Each row holds name, mobile, area, detail and the expected toast. Every row fills the
        // fields checked before its target correctly, so the check it targets is the first to
        // fail; for example, the second row's seven-digit 1380000 reaches the mobile check only
        // because 李四 passes the name check.
        String[][] steps = {{"", "13800000002", "", "x", "收货人姓名不能为空！"}, {"李四", "1380000", "", "x", "请输入正确的电话号码！"},
                {"李四", "13800000002", "", "x", "地区不能为空！"}, {"李四", "13800000002", "北京市北京市朝阳区", " ", "详细地址不能为空！"}};
        for (String[] step : steps) {
            // fill takes columns 0, 1 and 3; the area in column 2 is typed straight into its
            // field, bypassing the picker.
            fill(form, step[0], step[1], step[3]);
            ((EditText) form.findViewById(R.id.et_address_base_edit_activity)).setText(step[2]);
            click(form.findViewById(R.id.tv_save_edit_activity));
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertEquals(0, post("user/getAddressList", "token", token).getAsJsonArray("list").size());
    }

    /** Closing the picker keeps the area as it was. */
    @Test
    public void closingThePickerChangesNothing() {
        AddressEditActivity form = form("2", null);
        click(form.findViewById(R.id.et_address_base_edit_activity));
        Intent pick = shadowOf(form).getNextStartedActivity();
        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class, pick).setup().get();
        picker.findViewById(R.id.iv_return).performClick();
        assertTrue(picker.isFinishing());
        // Whatever result code and data the closed picker set go back to the form, the same way as
        // after a real pick.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("", text(form, R.id.et_address_base_edit_activity));
    }

    /** Editing: the saved address fills the form; the default address cannot be made not default. */
    @Test
    public void editingTheDefaultAddressKeepsItDefault() throws Exception {
        post("user/handleAddress", "token", token, "consignee", "张三", "mobile", "13900000009", "province", "3", "city", "31",
                "district", "312", "address", "江南大道1号");
        JsonObject saved = post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject();
        // Gson maps the stored row onto Address, which the form receives as the addressItem extra,
        // with type "1" for editing.
        AddressEditActivity form = form("1", new Gson().fromJson(saved, Address.class));
        assertEquals("张三", text(form, R.id.et_consignee_edit_activity));
        assertEquals("已为默认", text(form, R.id.rb_default_address_edit_activity));

        // The first tap unchecks the default choice, so the save that follows must be refused with
        // a toast.
        click(form.findViewById(R.id.rb_default_address_edit_activity));
        click(form.findViewById(R.id.tv_save_edit_activity));
        assertEquals("不能没有默认地址！", ShadowToast.getTextOfLatestToast());

        // A second tap restores it, so the next save goes through with the changed detail address.
        click(form.findViewById(R.id.rb_default_address_edit_activity));
        ((EditText) form.findViewById(R.id.et_address_edit_activity)).setText("江南大道2号");
        click(form.findViewById(R.id.tv_save_edit_activity));
        TestBackend.waitUntil("saved", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("江南大道2号", post("user/getAddressList", "token", token).getAsJsonArray("list").get(0).getAsJsonObject()
                .get("address").getAsString());
    }

    static AddressEditActivity form(String type, Address item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("type", type)
                .putExtra("addressItem", item);
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    /** Taps the area field and chooses province, city and district in the picker it opens. */
    static void pickArea(Activity form, String... names) {
        click(form.findViewById(R.id.et_address_base_edit_activity));
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class, pick).setup().get();
        for (String name : names) {
            // Waits until the picker shows the name before tapping its row.
            HomeTest.await(picker, name);
            CategoryTest.clickItem(HomeTest.withText(picker.findViewById(R.id.address), name));
            // Lets pending work run so the tap's effect, either the next level or the finished
            // picker, is in place before the next step.
            TestBackend.idle();
        }
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Sets name, mobile and detail address; the area field is left as it is.
     */
    static void fill(Activity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.et_consignee_edit_activity)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile_edit_activity)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_address_edit_activity)).setText(address);
    }
}
