package com.daltalix.spellgroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daltalix.spellgroup.backend.RefundRoutes;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.refund.DeliveryDetailsActivity;
import com.daltalix.spellgroup.ui.my.refund.ReturnDeliveryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.daltalix.spellgroup.OrderTest.click;
import static com.daltalix.spellgroup.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LogisticsTest {

    @Before
    public void setUp() throws Exception {
        OrderTest.buyer();
    }

    @Test
    public void shippedOrderDetailOpensItsParcelTrace() {
        String sn = OrderTest.buy("1", "101_111");
        OrderTest.server.getShop().markPaid(sn);
        OrderTest.server.getShop().markShipped(sn);
        OrderDetailActivity detail = OrderTest.detail(sn, "待收货").get();
        // In the awaiting-receipt state the order detail links to the trace, and the link goes to
        // DeliveryDetailsActivity with the order's extras.
        click(detail.findViewById(R.id.ll_logistics));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeliveryDetailsActivity.class.getName(), next.getComponent().getClassName());
        DeliveryDetailsActivity parcel = Robolectric.buildActivity(DeliveryDetailsActivity.class, next).setup().get();
        RecyclerView trace = (RecyclerView) parcel.findViewById(R.id.traceRv);
        // A shipped order has two trace entries, the newest first: row 0 is the transit entry and
        // row 1 the pick-up by the courier.
        TestBackend.waitUntil("trace", () -> trace.getChildCount() == 2);
        assertEquals("顺丰速运", text(parcel, R.id.logistics_company));
        assertEquals("SF" + sn, text(parcel, R.id.logistics_num));
        assertEquals("运输中", text(parcel, R.id.logistics_status));
        assertEquals("广东省 广州市 天河区体育西路1号", text(parcel, R.id.tv_address));
        assertTrue(StartTest.texts(trace.getChildAt(0)).contains("快件已到达转运中心"));
        assertTrue(StartTest.texts(trace.getChildAt(1)).contains("商家已发货，顺丰速运已揽件"));
    }

    @Test
    public void traceEndsSignedOnceReceived() throws Exception {
        String sn = OrderTest.buy("2", "201");
        OrderTest.server.getShop().markPaid(sn);
        OrderTest.server.getShop().markShipped(sn);
        // Receipt is confirmed with a direct form post rather than through the UI, so that only
        // the trace screen is under test.
        CheckoutTest.post("user/confirmGoods", "token", OrderTest.token, "order_sn", sn);
        DeliveryDetailsActivity parcel = parcel(sn);
        RecyclerView trace = (RecyclerView) parcel.findViewById(R.id.traceRv);
        // Confirming receipt adds a third entry on top, and the status turns to signed.
        TestBackend.waitUntil("signed", () -> trace.getChildCount() == 3);
        assertEquals("已签收", text(parcel, R.id.logistics_status));
        assertTrue(StartTest.texts(trace.getChildAt(0)).contains("已签收"));
    }

    @Test
    public void returnParcelShowsWhatTheBuyerSentBack() throws Exception {
        String sn = OrderTest.buy("1", "101_111");
        OrderTest.server.getShop().markPaid(sn);
        OrderTest.server.getShop().markShipped(sn);
        // The buyer asks for a return with refund of 49.00, the seller agrees through
        // RefundRoutes, and the buyer then posts the courier and number of the return parcel; each
        // step depends on the one before.
        CheckoutTest.post("user/refundAmountOrder", "token", OrderTest.token, "order_sn", sn, "service_type", "2",
                "reason", "尺码不合适", "return_money", "49.00", "desc", "");
        RefundRoutes.seller(OrderTest.server.getShop(), sn, "agree", null);
        CheckoutTest.post("user/handleDeliverGoods", "token", OrderTest.token, "order_sn", sn, "shipping_code", "YTO",
                "shipping_order", "YT123456", "shipping_name", "圆通速递", "desc", "", "proof_imgs", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnDeliveryDetailsActivity.class)
                .putExtra("order_id", sn).putExtra("status", "退货退款");
        ReturnDeliveryDetailsActivity back = Robolectric.buildActivity(ReturnDeliveryDetailsActivity.class, intent).setup().get();
        RecyclerView trace = (RecyclerView) back.findViewById(R.id.traceRv);
        // A fresh return parcel has only one entry, the courier's pick-up.
        TestBackend.waitUntil("return trace", () -> trace.getChildCount() == 1);
        // The checks run over every text in the window, so they hold wherever the layout puts each
        // field.
        assertTrue(StartTest.texts(back.getWindow().getDecorView()).containsAll(Arrays.asList(
                "圆通速递", "YT123456", "95554", "运输中", "￥49.00", sn, "退货退款", "买家已寄出退货，圆通速递已揽件")));
    }

    static DeliveryDetailsActivity parcel(String sn) {
        // Opens the outgoing trace directly for an order number with type 0, without going through
        // the order detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailsActivity.class)
                .putExtra("order_id", sn).putExtra("type", 0);
        return Robolectric.buildActivity(DeliveryDetailsActivity.class, intent).setup().get();
    }
}
