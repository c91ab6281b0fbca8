/*
 * Drives the refund screen under Robolectric, with a user signed in on a restarted backend. The
 * first test reaches it from a shipped order's detail page, fills every field, submits, and reads
 * the stored refund back through user/getRefundInfo. The second test starts it directly with the
 * order_id and max extras, submits after each field in turn to see each validation toast, then
 * files a second application for the same order. Both tests use pickPhoto, which answers the photo
 * picker with a temp file copied from the backend's image, because submitting without a photo is
 * refused.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.detail.RefundActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import static com.daltalix.spellgroup.CheckoutTest.next;
import static com.daltalix.spellgroup.GoodsDetailTest.text;
import static com.daltalix.spellgroup.V1CheckoutTest.paidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The version-1 refund request (ui/detail/RefundActivity) with its reason dialog and photos, sent by upload. */
@RunWith(RobolectricTestRunner.class)
public class V1RefundTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        // signIn is given the new server, so it has to come after the restart.
        V1LoginTest.signIn(server, "13800000001");
    }

    /** From the order page: return and refund with a reason, a text, a phone and a photo; the case is the one the current screens see. */
    @Test
    public void aReturnWithReasonAndPhotoIsAppliedFor() throws Exception {
        String sn = paidOrder(server, "1001", "6", "601", "2", "");
        // The order is marked shipped before its page is built, so the page opens in the shipped
        // state.
        server.getShop().markShipped(sn);
        DetailOrderActivity order = V1CheckoutTest.order(sn);
        LoginTest.click(order.findViewById(R.id.tv_refund));
        Intent apply = next(order, RefundActivity.class);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, apply).setup().get();
        // This is the same 15.90 cap that the second test passes as its max extra.
        assertEquals("(最高可退款￥15.90)", text(refund, R.id.tv_max));
        // This picks the return-and-refund service type, which the stored service_type confirms
        // below as 退货退款.
        LoginTest.click(refund.findViewById(R.id.relative_goods_and_money));
        ((EditText) refund.findViewById(R.id.et_money)).setText("12.5");
        LoginTest.click(refund.findViewById(R.id.relative_reason));
        // The reason options in the dialog are found by view tag; tag 3 gives 质量问题.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("3").performClick();
        assertEquals("质量问题", text(refund, R.id.tv_reason));
        ((EditText) refund.findViewById(R.id.et_content)).setText("袋子破了");
        ((EditText) refund.findViewById(R.id.et_mobile)).setText("13800000001");
        pickPhoto(refund);
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        // Submission uploads asynchronously, and the screen finishing marks the upload as done.
        TestBackend.waitUntil("applied", refund::isFinishing);
        assertEquals("申请已提交，请等待商家处理", ShadowToast.getTextOfLatestToast());
        // Robolectric does not send the result back by itself, so the refund screen's result code
        // is handed to the order page by hand, and the order page then relabels its button.
        shadowOf(order).receiveResult(apply, shadowOf(refund).getResultCode(), null);
        assertEquals("已申请退款", text(order, R.id.tv_refund));
        // A freshly built order page shows the status the server now reports, not just the
        // relabelled button; the trailing space is part of the expected text.
        assertEquals("待退款 ", text(V1CheckoutTest.order(sn), R.id.tv_order_status));

        // A new token reads the refund straight from the server, so the fields checked below are
        // the stored ones, not what the screen shows.
        JsonObject info = LoginTest.post("user/getRefundInfo", "token", CheckoutTest.login("13800000001"), "order_sn", sn)
                .getAsJsonObject().getAsJsonObject("refund_info");
        assertEquals("退货退款", info.get("service_type").getAsString());
        assertEquals("质量问题", info.get("reason").getAsString());
        // The 12.5 typed into the field is stored with two decimals, as 12.50.
        assertEquals("12.50", info.get("return_money").getAsString());
        // The phone entered is appended to the description text in the stored desc.
        assertEquals("袋子破了（联系电话：13800000001）", info.get("desc").getAsString());
        assertEquals(1, info.getAsJsonArray("proof_imgs").size());
    }

    /** Each missing field, the photo too, is refused in turn; more than paid is cut to the most; a second application is refused by the server. */
    @Test
    public void missingFieldsTooMuchAndASecondApplication() throws Exception {
        String sn = paidOrder(server, "1001", "6", "601", "2", "");
        // The screen is started directly, with the two extras the order page would pass, so the
        // order page is skipped.
        Intent apply = new Intent().putExtra("order_id", sn).putExtra("max", "15.90");
        apply.setClass(RuntimeEnvironment.getApplication(), RefundActivity.class);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, apply).setup().get();
        // Validation follows a fixed order: money, reason, description, phone, then photo. Each
        // click reports only the first field still wrong, which is why the fields are filled one
        // at a time.
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_money)).setText("99");
        // Typing 99, above the 15.90 cap, is corrected in the field at once to 15.9, without the
        // trailing zero.
        assertEquals("15.9", text(refund, R.id.et_money));
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        LoginTest.click(refund.findViewById(R.id.relative_reason));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("1").performClick();
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        assertEquals("请输入您的问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_content)).setText("不要了");
        ((EditText) refund.findViewById(R.id.et_mobile)).setText("1380000");
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        // A seven-digit number is refused as a phone number.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.et_mobile)).setText("13800000001");
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        assertEquals("至少一张图片", ShadowToast.getTextOfLatestToast());
        // A refused submission leaves the screen open.
        assertFalse(refund.isFinishing());
        pickPhoto(refund);
        LoginTest.click(refund.findViewById(R.id.btn_commit));
        TestBackend.waitUntil("applied", refund::isFinishing);
        // The same intent builds a second screen for an order that already has an application.
        // Every local check passes, so the refusal toast must come from the server.
        RefundActivity second = Robolectric.buildActivity(RefundActivity.class, apply).setup().get();
        ((EditText) second.findViewById(R.id.et_money)).setText("1");
        LoginTest.click(second.findViewById(R.id.relative_reason));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("2").performClick();
        ((EditText) second.findViewById(R.id.et_content)).setText("不要了");
        ((EditText) second.findViewById(R.id.et_mobile)).setText("13800000001");
        pickPhoto(second);
        LoginTest.click(second.findViewById(R.id.btn_commit));
        TestBackend.waitUntil("refused", () -> "该订单不能申请售后".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal from the server also leaves the screen open.
        assertFalse(second.isFinishing());
    }

    /** Taps the "add photo" entry and answers the photo picker with one picture. */
    static void pickPhoto(RefundActivity refund) throws Exception {
        GridView photos = refund.findViewById(R.id.gv_photos);
        // Before any photo is added, the grid's first cell is the add entry.
        CategoryTest.clickItem(photos.getChildAt(0));
        Intent picker = shadowOf(refund).getNextStartedActivity();
        File file = File.createTempFile("photo", ".png");
        // The picture is fetched from the backend's img/photo.png into a temp file, because the
        // picker result carries file paths.
        try (InputStream in = new URL(Api.BASE_URL + "img/photo.png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The picker's answer is handed back by hand as an EXTRA_SELECTED_IMAGES list holding the
        // one path.
        shadowOf(refund).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Collections.singletonList(file.getPath()))));
        // idle lets the screen's pending work finish before the grid is read.
        TestBackend.idle();
        // After one photo the grid holds two cells, the photo and the add entry.
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(View.VISIBLE, photos.getVisibility());
    }
}
