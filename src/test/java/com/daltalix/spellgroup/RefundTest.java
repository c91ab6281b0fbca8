/*
 * Robolectric tests of the refund and after-sale screens against the test backend. setUp makes one
 * paid, unshipped order with direct posts. Each test then applies for a refund, either through
 * RefundActivity or by posting with apply(). It moves the case on the seller side with
 * RefundRoutes.seller (agree, refuse, receive) and reopens or resumes RefundDetailsActivity to see
 * the new state. post() always adds the token and order_sn. code() turns a failed post into its
 * HTTP code, so the server's own rules can be checked next to the screens' checks. token and sn
 * are set in setUp and read by the helpers, so the helpers work only after it.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.backend.RefundRoutes;
import com.daltalix.spellgroup.ui.common.PhotoViewViewPagerActivity;
import com.daltalix.spellgroup.ui.my.MoneyGoingActivity;
import com.daltalix.spellgroup.ui.my.order.MyOrderActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.order.OrderListFragment;
import com.daltalix.spellgroup.ui.my.order.RefundActivity;
import com.daltalix.spellgroup.ui.my.refund.Refund2Activity;
import com.daltalix.spellgroup.ui.my.refund.RefundDetailsActivity;
import com.daltalix.spellgroup.ui.my.refund.RefundGoodsActivity;
import com.daltalix.spellgroup.ui.my.refund.RefundRecodeActivity;
import com.daltalix.spellgroup.ui.my.refund.ReturnDeliveryDetailsActivity;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refund and after-sale: apply, follow the case, the platform, the return parcel, the history, where the money went. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * Stopped and started again in the return-parcel test to make a submit fail midway.
     */
    private BackendServer server;
    /**
     * sn is still null while setUp submits the order; post() sends it as an empty order_sn until
     * then.
     */
    private String token, sn;

    /** A signed-in buyer with one paid order of 每日坚果礼盒 (￥79.00, Alipay), still to be shipped. */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        token = CheckoutTest.login("13900000001");
        post("user/handleAddress", "consignee", "张三", "mobile", "13900000001", "province", "2", "city", "21", "district", "211",
                "address", "体育西路1号", "type", "1", "is_default", "1");
        // The address id is read back from the list; on a new backend the first entry is the one
        // just added.
        String address = post("user/getAddressList").getAsJsonArray("list").get(0).getAsJsonObject().get("address_id").getAsString();
        // Submits goods 5, spec 501, as a single order (is_group 0) paid by Alipay; order_sn in
        // the reply becomes the test's order.
        sn = post("buy/submit", "goods_id", "5", "spec_key", "501", "goods_number", "1", "address_id", address, "order_class", "1",
                "is_group", "0", "pay_code", "alipayapp").get("order_sn").getAsString();
        // Paid on the shop side only, so the order stays unshipped (待发货).
        server.getShop().markPaid(sn);
    }

    @Test
    public void orderDetailAppliesForARefundAndOpensItsDetails() {
        OrderDetailActivity detail = orderDetail();
        click(detail, R.id.tv_apply_refund);
        // Pressing cancel_tv on this dialog still leads to the refund screen, which the next line
        // builds from the started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        RefundActivity apply = Robolectric.buildActivity(RefundActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The maximum refund equals the ￥79.00 that was paid.
        TestBackend.waitUntil("refund options", () -> "(最高可退款￥79.00)".equals(text(apply, R.id.tv_max)));
        // pick returns how many items the list offered. Unshipped, only one refund type is
        // offered: 仅退款.
        assertEquals(1, pick(apply, R.id.rl_type_refund, 0));
        assertEquals("仅退款", text(apply, R.id.tv_way_refund));
        // Four reasons are offered; the one at index 1 is shown later as 拍错了/多拍了.
        assertEquals(4, pick(apply, R.id.rl_type_refund1, 1));
        type(apply, R.id.et_money, "50");
        type(apply, R.id.et_content, "拍重复了");
        click(apply, R.id.btn_commit);
        // The commit is asynchronous. peek waits without taking the intent, which the next line
        // reads.
        TestBackend.waitUntil("details opened", () -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(sn, next.getStringExtra("order_id"));
        RefundDetailsActivity details = Robolectric.buildActivity(RefundDetailsActivity.class, next).setup().get();
        TestBackend.waitUntil("case shown", () -> "等待商家处理".equals(text(details, R.id.tv_refund_statue)));
        assertEquals(Arrays.asList("仅退款", "￥50.00", "拍错了/多拍了", "拍重复了"), Arrays.asList(text(details, R.id.tv_refund_type),
                text(details, R.id.tv_refund_money), text(details, R.id.tv_refund_reason), text(details, R.id.tv_refund_explain)));
        // While the seller has not acted, only cancel is offered; appeal and where-the-money-went
        // stay hidden.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(shown(details, R.id.cancel_refund), shown(details, R.id.refund_appeal), shown(details, R.id.where_money)));
        // Index 7 opens the after-sales tab.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 7)).setup().get();
        ListView afterSales = list(orders);
        TestBackend.waitUntil("after-sales row", () -> afterSales.getChildCount() == 1);
        List<String> row = StartTest.texts(afterSales.getAdapter().getView(0, null, afterSales));
        // The after-sales row shows the store and 售后中, and no pay button.
        assertTrue(row.containsAll(Arrays.asList("鲜果零食铺", "售后中")) && !row.contains("去支付"));
    }

    @Test
    public void refundedCaseShowsWhereTheMoneyWent() throws Exception {
        apply("1", "50");
        // The seller agrees, so the case ends as refunded with no return step.
        RefundRoutes.seller(server.getShop(), sn, "agree", "");
        RefundDetailsActivity details = controller("退款成功").get();
        // The reminder names the refunded amount: ￥50.00 of the ￥79.00 paid.
        assertEquals("￥50.00已原路退回", text(details, R.id.tv_refund_remind));
        assertFalse(shown(details, R.id.cancel_refund));
        // where_money starts the money-trail screen, which is then built from that intent.
        click(details, R.id.where_money);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(MoneyGoingActivity.class.getName(), next.getComponent().getClassName());
        MoneyGoingActivity money = Robolectric.buildActivity(MoneyGoingActivity.class, next).setup().get();
        TestBackend.waitUntil("money trail", () -> "￥50.00".equals(text(money, R.id.tv_gold)));
        assertEquals("原路退回支付宝", text(money, R.id.tv_way));
        // The trail runs from the seller's agreement, through the platform's refund, to success.
        assertEquals(Arrays.asList("商家同意退款", "平台已退款", "￥50.00已退回您的支付宝账户", "退款成功"), Arrays.asList(text(money, R.id.tv_title_one),
                text(money, R.id.tv_title_two), text(money, R.id.tv_text_two), text(money, R.id.tv_title_three)));
        // On the server the whole order becomes 已退款, although only ￥50.00 of it was refunded.
        assertEquals("已退款", status());
    }

    @Test
    public void refusedCaseGoesToThePlatformAndBack() throws Exception {
        apply("1", "79");
        RefundRoutes.seller(server.getShop(), sn, "refuse", "商品已打包");
        ActivityController<RefundDetailsActivity> c = controller("商家已拒绝");
        RefundDetailsActivity details = c.get();
        // Only the start is checked, since more text may follow the refusal reason.
        assertTrue(text(details, R.id.tv_refund_remind).startsWith("拒绝原因：商品已打包"));
        // After a refusal, the buyer may appeal, apply again or cancel.
        assertTrue(shown(details, R.id.refund_appeal) && shown(details, R.id.refund_again) && shown(details, R.id.cancel_refund));
        click(details, R.id.refund_appeal);
        Refund2Activity appeal = Robolectric.buildActivity(Refund2Activity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The appeal screen repeats the order number, the goods, the amount and the refused
        // status.
        assertEquals(Arrays.asList(sn, "每日坚果礼盒30包", "￥79.00", "商家已拒绝"), Arrays.asList(text(appeal, R.id.order_num),
                text(appeal, R.id.good_name), text(appeal, R.id.return_money), text(appeal, R.id.tv_statue)));
        type(appeal, R.id.et_content, "商家一直未发货");
        click(appeal, R.id.btn_commit);
        // A sent appeal finishes the appeal screen.
        TestBackend.waitUntil("appeal sent", appeal::isFinishing);
        assertEquals("已申请平台介入，请等待平台处理", ShadowToast.getTextOfLatestToast());
        // Resuming makes the details screen show the case as under platform review.
        c.pause().resume();
        TestBackend.waitUntil("platform", () -> "平台介入中".equals(text(details, R.id.tv_refund_statue)));
        // During the platform review, the only action left is withdrawing the review.
        assertTrue(shown(details, R.id.cancel_platform) && !shown(details, R.id.refund_appeal) && !shown(details, R.id.cancel_refund));
        click(details, R.id.cancel_platform);
        // Withdrawing the review puts the case back to refused, where appealing is offered again.
        TestBackend.waitUntil("back to refused", () -> "商家已拒绝".equals(text(details, R.id.tv_refund_statue)));
        assertTrue(shown(details, R.id.refund_appeal) && !shown(details, R.id.cancel_platform));
    }

    @Test
    public void returnParcelIsSentWithoutAScanAndTracked() throws Exception {
        // Shipped first, because a return (type 2) is refused for an unshipped order, as the
        // checks test below shows.
        server.getShop().markShipped(sn);
        apply("2", "79");
        RefundRoutes.seller(server.getShop(), sn, "agree", "");
        // Once the seller agrees to a return, the buyer has to send the parcel back.
        ActivityController<RefundDetailsActivity> c = controller("待买家退货");
        RefundDetailsActivity details = c.get();
        assertEquals("广东省广州市天河区天河路12号零食仓", text(details, R.id.tv_logistics_address));
        click(details, R.id.go_delivery);
        RefundGoodsActivity back = Robolectric.buildActivity(RefundGoodsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Waits on the activity's private mResult field, read by reflection, until it is no longer
        // null.
        TestBackend.waitUntil("couriers", () -> field(back, "mResult") != null);
        click(back, R.id.tv_num_way);
        View list = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // RecyclerView adds its child views only during layout, so the list is measured and laid
        // out by hand (720 wide, at most 1280 tall) before its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertEquals(Arrays.asList("顺丰速运", "圆通速递", "其他"), StartTest.texts(list));
        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        assertEquals("顺丰速运", text(back, R.id.tv_num_way));
        // Permissions are granted first, so that the scan button goes straight to the scanner.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(back, R.id.zxing);
        Intent scan = shadowOf(back).getNextStartedActivity();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner is built and its result is handed back at once, without a scan; the screen
        // answers with the scan-cancelled toast and nothing after its colon.
        shadowOf(back).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("扫码取消：", ShadowToast.getTextOfLatestToast());
        type(back, R.id.et_num, "SF1234567890");
        type(back, R.id.et_content, "原包装寄回");
        // The photo makes the submit upload a file before it sends the form.
        addPhoto(back, back.findViewById(R.id.snpl_moment_add_photos));
        // The photos are uploaded, then the server goes away before the form is sent: the wait ends
        // and the form stays for another try. The upload waits for the shop while the click's own
        // work runs, so that the next task of the main thread is its reply.
        synchronized (server.getShop()) {
            // Submits while this thread holds the shop's lock.
            back.findViewById(R.id.btn_commit).performClick();
            TestBackend.idle();
        }
        // Polls every 10 ms, for at most 10 seconds, until the main looper has a task waiting,
        // which is the upload's reply.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // With the server gone, the form's own request now fails.
        server.stop();
        TestBackend.waitForReplies();
        // After the failure, the progress dialog is closed and the form stays open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(back.isFinishing());
        server.start();
        // With the server back, the same form is sent again and the screen finishes.
        click(back, R.id.btn_commit);
        TestBackend.waitUntil("parcel sent", back::isFinishing);
        c.pause().resume();
        // The case now waits for the seller to receive the parcel.
        TestBackend.waitUntil("returned", () -> "待商家收货".equals(text(details, R.id.tv_refund_statue)));
        click(details, R.id.delivery_detail);
        ReturnDeliveryDetailsActivity parcel = Robolectric.buildActivity(ReturnDeliveryDetailsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        TestBackend.waitUntil("parcel", () -> "SF1234567890".equals(text(parcel, R.id.logistics_num)));
        // The parcel screen shows the chosen courier, its phone number, the parcel's state and the
        // case's state.
        assertEquals(Arrays.asList("顺丰速运", "95338", "运输中", "待商家收货"), Arrays.asList(text(parcel, R.id.logistics_company),
                text(parcel, R.id.logistics_tel), text(parcel, R.id.logistics_status), text(parcel, R.id.tv_statue)));
        // Once the seller receives the parcel, the refund completes.
        RefundRoutes.seller(server.getShop(), sn, "receive", "");
        c.pause().resume();
        TestBackend.waitUntil("refunded", () -> "退款成功".equals(text(details, R.id.tv_refund_statue)));
    }

    @Test
    public void negotiationHistoryListsEachStepNewestFirst() throws Exception {
        // The proof image URL is built on the app's BASE_URL.
        String proof = com.daltalix.spellgroup.api2.Api.BASE_URL + "img/proof.png";
        // Applies with a JSON array of one proof image.
        post("user/refundAmountOrder", "service_type", "1", "reason", "不想要了",
                "return_money", "79", "desc", "不需要了", "proof_imgs", "[\"" + proof + "\"]");
        RefundRoutes.seller(server.getShop(), sn, "refuse", "已过退款时限");
        RefundRecodeActivity history = Robolectric.buildActivity(RefundRecodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundRecodeActivity.class).putExtra("order_id", sn)).setup().get();
        ListView list = history.findViewById(R.id.test_list_view);
        // Two entries, newest first: the refusal is row 0 and the application is row 1.
        TestBackend.waitUntil("two entries", () -> list.getChildCount() == 2);
        assertTrue(StartTest.texts(list.getChildAt(0)).containsAll(Arrays.asList("鲜果零食铺", "拒绝了申请", "拒绝原因：已过退款时限")));
        assertTrue(StartTest.texts(list.getChildAt(1)).containsAll(Arrays.asList("用户0001", "发起了仅退款申请", "退款金额：￥79.00", "凭证:")));
        // Tapping the proof opens the photo viewer with that single image.
        list.getChildAt(1).findViewById(R.id.iv_1).performClick();
        Intent photos = shadowOf(history).getNextStartedActivity();
        assertEquals(PhotoViewViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) photos.getSerializableExtra("img")).size());
        click(history, R.id.bt_contact);
        // The contact button starts a screen with the type extra set to "0".
        assertEquals("0", shadowOf(history).getNextStartedActivity().getStringExtra("type"));
    }

    /** The checks before a request goes out, and the server's own rules on amounts, types and steps. */
    @Test
    public void missingChoicesAndAmountsAbovePaidAreStopped() throws Exception {
        // Built directly with time 1 and type 2 extras, rather than from the order detail.
        RefundActivity apply = Robolectric.buildActivity(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("time", 1).putExtra("type", 2).putExtra("order_id", sn)).setup().get();
        TestBackend.waitUntil("refund options", () -> text(apply, R.id.tv_max).contains("79.00"));
        click(apply, R.id.btn_commit);
        // With nothing chosen, the first check is the refund type.
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.rl_type_refund, 0);
        type(apply, R.id.et_money, "100");
        // An amount above the maximum is cut down to it: typing 100 leaves 79.0 in the field.
        assertEquals("79.0", text(apply, R.id.et_money));
        type(apply, R.id.et_content, "不想要了");
        click(apply, R.id.btn_commit);
        // With the reason missing, nothing is sent.
        assertEquals("请选择退款理由", ShadowToast.getTextOfLatestToast());
        // The screen's checks stopped both submits, so the order is still to be shipped.
        assertEquals("待发货", status());
        // The server itself refuses 80, which is more than the 79 paid.
        assertEquals(400, code("user/refundAmountOrder", "service_type", "1", "reason", "不想要了", "return_money", "80", "desc", "x"));
        // A return (type 2) is refused while the order is unshipped.
        assertEquals(400, code("user/refundAmountOrder", "service_type", "2", "reason", "不想要了", "return_money", "10", "desc", "x"));
        // Asking for platform review with no case open gives 404.
        assertEquals(404, code("user/handlePlatformIntervention", "desc", "x"));
        apply("1", "79");
        // With a case open, a second application is refused, and so is a return parcel the seller
        // never asked for.
        assertEquals(400, code("user/refundAmountOrder", "service_type", "1", "reason", "不想要了", "return_money", "10", "desc", "x"));
        assertEquals(400, code("user/handleDeliverGoods", "shipping_code", "SF", "shipping_order", "1"));
    }

    @Test
    public void refusedCaseIsAppliedForAgainThenWithdrawnForGood() throws Exception {
        apply("1", "79");
        RefundRoutes.seller(server.getShop(), sn, "refuse", "请补充说明");
        ActivityController<RefundDetailsActivity> c = controller("商家已拒绝");
        RefundDetailsActivity details = c.get();
        click(details, R.id.refund_again);
        // As on the order detail, cancel_tv on this dialog still leads to the refund screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        Intent again = shadowOf(details).getNextStartedActivity();
        // The repeat application carries time 2; the checks test opens the screen with time 1.
        assertEquals(2, again.getIntExtra("time", 0));
        RefundActivity apply = Robolectric.buildActivity(RefundActivity.class, again).setup().get();
        TestBackend.waitUntil("refund options", () -> text(apply, R.id.tv_max).contains("79.00"));
        pick(apply, R.id.rl_type_refund, 0);
        // The reason at index 2 is shown later as 商家未按约定时间发货.
        pick(apply, R.id.rl_type_refund1, 2);
        type(apply, R.id.et_money, "30");
        type(apply, R.id.et_content, "超过约定时间未发货");
        click(apply, R.id.btn_commit);
        TestBackend.waitUntil("applied again", apply::isFinishing);
        c.pause().resume();
        TestBackend.waitUntil("waiting again", () -> "等待商家处理".equals(text(details, R.id.tv_refund_statue)));
        // The details show the new amount and reason, not the refused ones.
        assertEquals(Arrays.asList("￥30.00", "商家未按约定时间发货"), Arrays.asList(text(details, R.id.tv_refund_money), text(details, R.id.tv_refund_reason)));
        click(details, R.id.cancel_refund);
        // Withdrawing asks first; sure_tv confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        TestBackend.waitUntil("closed", () -> "售后已关闭".equals(text(details, R.id.tv_refund_statue)));
        // A closed case offers no actions at all.
        assertFalse(shown(details, R.id.cancel_refund) || shown(details, R.id.refund_again) || shown(details, R.id.where_money));
        // Withdrawing leaves the order itself to be shipped.
        assertEquals("待发货", status());
        OrderDetailActivity detail = orderDetail();
        // The order detail now links to the refund details and no longer offers to apply.
        assertTrue(shown(detail, R.id.tv_refund_detail) && !shown(detail, R.id.tv_apply_refund));
        // After withdrawal the server refuses the service options for type 2, so the case cannot
        // be opened again from here.
        assertEquals(400, code("user/getOrderServiceConfig", "type", "2"));
    }

    // ---- helpers ----

    /** A post as the app's screens send it, with the buyer's token and this order. */
    private JsonObject post(String path, String... kv) throws Exception {
        // The token and order number come first, then the caller's pairs. A null sn, as during
        // setUp's submit, is sent as an empty value.
        List<String> all = new ArrayList<>(Arrays.asList("token", token, "order_sn", sn == null ? "" : sn));
        all.addAll(Arrays.asList(kv));
        // The pairs go on as one flat key-value array.
        return CheckoutTest.post(path, all.toArray(new String[0]));
    }

    private String status() throws Exception {
        return post("user/getOrderDetail").get("status_info").getAsString();
    }

    private OrderDetailActivity orderDetail() {
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", sn)).setup().get();
        // Blocks until the detail shows the unshipped status, which every caller of this method
        // expects.
        TestBackend.waitUntil("order detail", () -> "待发货".equals(text(d, R.id.tv_order_status)));
        return d;
    }

    /** The list of the after-sales tab. */
    private static ListView list(MyOrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof OrderListFragment && "7".equals(f.getArguments().getString("type")))
                return f.getView().findViewById(R.id.test_list_view);
        throw new AssertionError("no after-sales tab");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The buyer's application, as the refund screen sends it. */
    private void apply(String type, String money) throws Exception {
        // Always sends the reason 其他, a fixed description and no proof images.
        post("user/refundAmountOrder", "service_type", type, "reason", "其他",
                "return_money", money, "desc", "说明", "proof_imgs", "");
    }

    private ActivityController<RefundDetailsActivity> controller(String status) {
        ActivityController<RefundDetailsActivity> c = Robolectric.buildActivity(RefundDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class).putExtra("order_id", sn)).setup();
        // Returns only once the details screen shows the expected case status, so callers start
        // from loaded data.
        TestBackend.waitUntil("case " + status, () -> status.equals(text(c.get(), R.id.tv_refund_statue)));
        return c;
    }

    /** The reply code of a post for this order (the buyer's token). */
    private int code(String path, String... kv) throws Exception {
        try {
            post(path, kv);
            return 200;
        } catch (AssertionError e) {
            // For any code but 200, CheckoutTest.post fails an equality check; the regex pulls the
            // real code out of that message, so "expected:<200> but was:<400>" gives 400. A
            // message without that text is left whole and parseInt throws.
            return Integer.parseInt(e.getMessage().replaceAll(".*expected:<200> but was:<(\\d+)>.*", "$1"));
        }
    }

    /** Opens the popup list behind the row and picks an item; gives how many items it offered. */
    private static int pick(Activity a, int row, int item) {
        click(a, row);
        PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.lv);
        // The item is clicked by position with no view; position and id are the same.
        lv.performItemClick(null, item, item);
        TestBackend.idle();
        // Counted after the click, from the popup's own adapter.
        return lv.getAdapter().getCount();
    }

    /** Takes a photo in the picker (its answer) for the nine-photo grid. */
    private static void addPhoto(RefundGoodsActivity a, BGASortableNinePhotoLayout grid) throws Exception {
        File f = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 8 by 8 PNG on disk, so the picker's answer points at a file that exists.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls the grid's add-photo callback directly, as a tap on the add cell would.
        a.onClickAddNinePhotoItem(grid, null, 0, grid.getData());
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Answers the picker with the file's path under EXTRA_SELECTED_IMAGES.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Collections.singletonList(f.getPath()))));
        assertEquals(1, grid.getItemCount());
    }

    private static Object field(Object o, String name) {
        try {
            // Only fields declared on the object's own class are found, not those of its
            // superclasses.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test.
            throw new AssertionError(e);
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestBackend.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
